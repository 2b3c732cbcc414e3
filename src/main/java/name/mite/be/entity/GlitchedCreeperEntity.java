package name.mite.be.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.consume_effects.TeleportRandomlyConsumeEffect;
import net.minecraft.world.level.Level;

/**
 * The glitched creeper: when it explodes, it chorus-teleports each nearby player as if they had
 * eaten a chorus fruit. Charged creepers reach twice as far.
 *
 * <p>An exploding creeper is marked dead and then discarded, so the effect hooks {@code remove}
 * and only fires for a discarded, dead creeper.
 */
public class GlitchedCreeperEntity extends Creeper {
    /** Players within this many blocks of an unpowered creeper are teleported. */
    private static final double TELEPORT_RADIUS = 6.0;
    /** The charged flavor reaches twice as far. */
    private static final double POWERED_TELEPORT_RADIUS = 12.0;

    /** Vanilla's chorus teleport as a shared effect instance: stateless, built once. */
    private static final TeleportRandomlyConsumeEffect CHORUS_TELEPORT =
            new TeleportRandomlyConsumeEffect();

    public GlitchedCreeperEntity(EntityType<? extends Creeper> type, Level level) {
        super(type, level);
    }

    @Override
    public void remove(Entity.RemovalReason reason) {
        // Chunk unloading and other removal reasons skip the teleport.
        if (reason == Entity.RemovalReason.DISCARDED // an exploding creeper is discarded
                && this.dead                         // and marked dead before that
                && this.level() instanceof ServerLevel level) {
            // The radius is 6 blocks, or 12 for a charged creeper.
            double radius = this.isPowered() ? POWERED_TELEPORT_RADIUS : TELEPORT_RADIUS;
            for (Player player : level.getEntitiesOfClass(Player.class,
                    this.getBoundingBox().inflate(radius))) {
                // Skip spectators, creative and dead players; the box is square, so check the
                // real distance too.
                if (!player.isSpectator() && !player.isCreative() && player.isAlive()
                        && player.distanceTo(this) <= radius) {
                    // No item is consumed, so the effect is given an empty stack.
                    CHORUS_TELEPORT.apply(level, ItemStack.EMPTY, player);
                }
            }
        }
        // Removal always proceeds, whether or not anyone was teleported.
        super.remove(reason);
    }
}
