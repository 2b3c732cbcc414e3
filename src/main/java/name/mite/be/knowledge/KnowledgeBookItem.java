/*
 * Right-click handling for an item that wraps one KnowledgeBook: a player who already knows it
 * gets a notice and the use fails; otherwise the server teaches the book, takes one copy from the
 * used hand and reports what was learned.
 */
package name.mite.be.knowledge;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/** A knowledge book: reading it teaches its crafts for good, and uses the book up. */
public class KnowledgeBookItem extends Item {
    private final KnowledgeBook book;

    public KnowledgeBookItem(KnowledgeBook book, Properties properties) {
        super(properties);
        this.book = book;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // The known-check runs on both client and server, so both return FAIL; only the server
        // sends the action-bar notice.
        if (book.isLearnedBy(player)) {
            if (!level.isClientSide()) {
                player.displayClientMessage(Component.literal("You already know " + book.displayName()), true);
            }
            return InteractionResult.FAIL;
        }
        // Learning, consuming and the chat message happen on the server only, while both sides
        // return SUCCESS.
        if (!level.isClientSide()) {
            book.learn(player);
            player.getItemInHand(hand).consume(1, player);
            player.displayClientMessage(Component.literal("You learned how to craft " + book.displayName()), false);
        }
        return InteractionResult.SUCCESS;
    }
}
