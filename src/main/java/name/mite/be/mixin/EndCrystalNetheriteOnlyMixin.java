package name.mite.be.mixin;

import java.util.Set;

import name.mite.be.item.ModItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EndCrystal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * End crystals only take damage from a living attacker holding a netherite
 * tool (pick, axe, shovel, hoe, sword) or one of the module's netherite
 * weapons (reinforced netherite sword, warhammer, battleaxe) in the main
 * hand. Any other direct source, including projectiles, does nothing.
 * Explosions are never blocked.
 */
@Mixin(EndCrystal.class)
public abstract class EndCrystalNetheriteOnlyMixin {
    /**
     * Items are matched by identity, so enchanted or renamed netherite tools still count. Set.of
     * throws at class load if an item is listed twice.
     */
    private static final Set<Item> ALLOWED_TOOLS = Set.of(
            Items.NETHERITE_PICKAXE, Items.NETHERITE_AXE,
            Items.NETHERITE_SHOVEL, Items.NETHERITE_HOE,
            Items.NETHERITE_SWORD, ModItems.REINFORCED_NETHERITE_SWORD,
            ModItems.NETHERITE_WARHAMMER, ModItems.NETHERITE_BATTLEAXE);

    @Inject(method = "hurtServer", at = @At("HEAD"), cancellable = true)
    private void mitebe2$requireNetheriteTool(ServerLevel level, DamageSource source,
                                              float amount, CallbackInfoReturnable<Boolean> cir) {
        // Explosions pass before the attacker check, so they hurt the crystal even though they
        // have no holder of a tool.
        if (source.is(DamageTypeTags.IS_EXPLOSION)) {
            return;
        }
        Entity attacker = source.getDirectEntity();
        // The direct entity of a ranged hit is the projectile, not the shooter, so arrows and
        // tridents land here, as does a null source entity. Returning false cancels hurtServer
        // with no damage done.
        if (!(attacker instanceof LivingEntity living)) {
            cir.setReturnValue(false);
            return;
        }
        Item held = living.getMainHandItem().getItem();
        // An empty main hand yields air, which is never in the set.
        if (!ALLOWED_TOOLS.contains(held)) {
            cir.setReturnValue(false);
        }
    }
}
