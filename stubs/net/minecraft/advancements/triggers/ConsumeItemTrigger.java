// Stand-in for Minecraft, written from this mod's calls: the trigger met when a player finishes eating or drinking.
package net.minecraft.advancements.triggers;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ConsumeItemTrigger {
    /**
     * The stack is ignored here; the game's trigger matches it against each criterion's item
     * predicate.
     */
    public void trigger(ServerPlayer player, ItemStack stack) {
        player.getAdvancements().awardTrigger("minecraft:consume_item");
    }
}
