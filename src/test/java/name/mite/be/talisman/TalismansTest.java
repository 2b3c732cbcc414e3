/*
 * Boots a dev-mode world with a full 20 health before each test and runs damage and effects
 * against talismans held in the inventory, in a bag, or in the equipped bag. The zombie talisman
 * cuts a zombie's hit, the golden talisman adds health to a golden apple, and the witch talisman
 * blocks poison; a talisman only acts against its own foe.
 */
package name.mite.be.talisman;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import name.mite.be.attachment.ModAttachments;

import net.minecraft.client.main.Main;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.BundleContents;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TalismansTest {
    { System.setProperty("mitebe2.devMode", "true"); } // a world created in dev mode allows commands
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    /** 70 levels give the player all ten hearts. */
    @BeforeEach
    void devModeAndTenHearts() {
        run("/experience add @s 70 levels");
        // One server tick lets the gained levels raise the maximum health before health is filled
        // up to it.
        server.tickServer();
        player.setHealth(player.getMaxHealth());
    }

    @AfterEach
    void stop() {
        System.clearProperty("mitebe2.devMode");
        server.stopServer();
    }

    private void run(String command) {
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
    }

    @Test
    void theZombieTalismanTakesATenthOffAZombiesHitAndTheGoldenArtifactAddsTwoToAGoldenApple() {
        assertEquals(20.0F, player.getHealth());
        player.getInventory().add(new ItemStack(Talismans.item(TalismanType.ZOMBIE)));
        run("/summon minecraft:zombie 2 64 0");
        run("/damage @s 10 minecraft:mob_attack by @e[type=minecraft:zombie,limit=1]");
        // A zombie's hit of 10 takes 9, a tenth less, so health drops from 20 to 11.
        assertEquals(11.0F, player.getHealth());
        run("/kill @e[type=minecraft:zombie]");

        player.getInventory().add(new ItemStack(Talismans.item(TalismanType.GOLDEN)));
        // The zombie talisman is in slot 0 and the golden one in slot 1, so the apple goes into
        // slot 2, which is selected before it is used.
        player.getInventory().setSelectedSlot(2);
        player.getInventory().add(new ItemStack(Items.GOLDEN_APPLE));
        Main.act(server, player, new String[] {"use"});
        // Eating the golden apple takes health from 11 to 13 right after the use.
        assertEquals(13.0F, player.getHealth());
    }

    @Test
    void aTalismanCountsFromABagInTheInventoryOrTheEquippedBagButOnlyAgainstItsOwnFoe() {
        ItemStack bag = new ItemStack(Talismans.TALISMAN_BAG);
        bag.set(DataComponents.BUNDLE_CONTENTS, new BundleContents(List.of(new ItemStack(Talismans.item(TalismanType.ZOMBIE)))));
        player.getInventory().add(bag);
        assertTrue(Talismans.has(player, TalismanType.ZOMBIE));
        run("/damage @s 10 minecraft:mob_attack");
        // With no zombie as the source the full 10 is taken, even though the bag holds a zombie
        // talisman.
        assertEquals(10.0F, player.getHealth());

        player.getInventory().clearContent();
        assertFalse(Talismans.has(player, TalismanType.WITCH));
        player.setAttached(ModAttachments.EQUIPPED_TALISMAN_BAG, new ItemStack(Talismans.TALISMAN_BAG));
        EquippedTalismanBagContainer.get(player).set(DataComponents.BUNDLE_CONTENTS,
                new BundleContents(List.of(new ItemStack(Talismans.item(TalismanType.WITCH)))));
        // Only the witch talisman in the equipped bag remains, and it is enough for the poison
        // effect to be refused.
        assertFalse(player.addEffect(new MobEffectInstance(MobEffects.POISON, 100)));
    }
}
