/*
 * Checks the pickup rule for landed tridents. It summons three pickable tridents in a row, gives
 * one an owner and another a Loyalty III item, steps the game until they land, then reads each
 * trident's pickup state. Only the ownerless, unenchanted trident should lose its pickup right.
 */
package name.mite.be.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.projectile.arrow.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A trident that no player threw cannot be picked up once it lands, unless it has Loyalty III. */
class ThrownTridentMobDropTest {
    private final MobGame game = new MobGame();

    @AfterEach
    void stop() {
        game.stop();
    }

    @Test
    void aLandedTridentNoPlayerThrewCannotBePickedUpUnlessLoyalToLevelThree() {
        // Each summon sets pickup to 1b, so all three start as ALLOWED; any DISALLOWED later can
        // only come from the landing rule.
        game.run("/summon minecraft:trident 3 66 0 {pickup:1b}");
        game.run("/summon minecraft:trident 5 66 0 {pickup:1b}");
        game.run("/summon minecraft:trident 7 66 0 {pickup:1b}");
        // The indices below rely on the list coming back in summon order: 0 is at x 3, 1 at x 5
        // and 2 at x 7.
        List<ThrownTrident> tridents = game.all(EntityTypes.TRIDENT);
        tridents.get(1).setOwner(game.player);
        ItemStack loyal = new ItemStack(Items.TRIDENT);
        // Level 3 is the Loyalty level the rule asks for; this item replaces the trident's own.
        loyal.set(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY.with(Enchantments.REGISTRY.getOrThrow(Enchantments.LOYALTY), 3));
        tridents.get(2).setTridentItem(loyal);

        // Twenty ticks are enough for tridents summoned at Y 66 to fall and set inGround.
        game.run("/tick step 20");
        // The nearest trident is the one at x 3, as its Pos shows, so this reads the ownerless one
        // after landing, with pickup 0b.
        assertEquals("Trident has the following entity data: {id: \"minecraft:trident\", Pos: [3.0d, 63.98192800063045d, 0.0d], "
                + "Dimension: \"minecraft:overworld\", Fire: 0, Invulnerable: 0b, Silent: 0b, pickup: 0b, inGround: 1b}",
                game.run("/data get entity @e[type=minecraft:trident,limit=1,sort=nearest]"));
        assertEquals(List.of(AbstractArrow.Pickup.DISALLOWED, AbstractArrow.Pickup.ALLOWED, AbstractArrow.Pickup.ALLOWED),
                tridents.stream().map(trident -> trident.pickup).toList());
    }
}
