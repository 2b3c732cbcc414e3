<<<<<<< HEAD
// Stand-in for Minecraft, written from this mod's calls: the Wither; what it kills leaves a wither rose.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
=======
// Stand-in for Minecraft, written from this mod's calls: the Wither, which the mod's aggro rules name.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
>>>>>>> 225d69e (Blood moon aggro and pressure, and the Dead Sun's burn: on a blood moon monsters near a player above Y 55 hunt them, seeing them through anything while /bloodmoonaggro is on, and players below it in the overworld or the Nether are hurt by the pressure; on a Dead Sun day a player under the sky drops flesh and burns, and mobs under the sky burn; /deadsun reports it)
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class WitherBoss extends Monster {
    public WitherBoss(EntityType<? extends WitherBoss> type, Level level) {
        super(type, level);
    }
<<<<<<< HEAD

    public static AttributeSupplier.Builder createAttributes() {
        return createMonsterAttributes().add(Attributes.MAX_HEALTH, 300.0).add(Attributes.MOVEMENT_SPEED, 0.6);
    }
=======
>>>>>>> 225d69e (Blood moon aggro and pressure, and the Dead Sun's burn: on a blood moon monsters near a player above Y 55 hunt them, seeing them through anything while /bloodmoonaggro is on, and players below it in the overworld or the Nether are hurt by the pressure; on a Dead Sun day a player under the sky drops flesh and burns, and mobs under the sky burn; /deadsun reports it)
}
