// Stand-in for Minecraft, written from this mod's calls: one player's progress on every advancement.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.chat.Component;
import net.minecraft.server.players.PlayerList;

public class PlayerAdvancements {
    private final Map<AdvancementHolder, AdvancementProgress> progress = new HashMap<>();
    private final PlayerList playerList;
    private final String playerName;

    public PlayerAdvancements(PlayerList playerList, String playerName) {
        this.playerList = playerList;
        this.playerName = playerName;
    }

    public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) {
        return progress.computeIfAbsent(advancement, holder -> new AdvancementProgress(holder.value()));
    }

    /** Meets every criterion with that trigger on the advancements the player has begun. */
    public void awardTrigger(String trigger) {
        for (AdvancementHolder holder : java.util.List.copyOf(progress.keySet())) {
            holder.value().criteria().forEach((name, criterion) -> {
                if (criterion.trigger().equals(trigger)) {
                    award(holder, name);
                }
            });
        }
    }

    /** Meets the criterion; true when it was newly met. The advancement made is announced to every player. */
    public boolean award(AdvancementHolder advancement, String criterion) {
        AdvancementProgress advancementProgress = getOrStartProgress(advancement);
        boolean wasDone = advancementProgress.isDone();
        boolean granted = advancementProgress.grantProgress(criterion);
        // Always announced here; the game announces only when the display asks for it and the
        // announceAdvancements rule is on, and it also grants the rewards.
        if (!wasDone && advancementProgress.isDone()) {
            playerList.broadcastSystemMessage(Component.literal(playerName + " has made the advancement [" + advancement.id() + "]"), false);
        }
        return granted;
    }
}
