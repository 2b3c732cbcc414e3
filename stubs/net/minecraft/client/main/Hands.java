// Stand-in for Minecraft's client, written for this mod: the player's movement keys, attack and use buttons and
// hotbar keys, typed as `!walk`/`!sprint`/`!break`/`!attack`/`!use`/`!slot` lines; each calls the server path that the
// real client's packet calls.
package net.minecraft.client.main;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

final class Hands {
    /** Blocks a tick, as the real client moves a player walking or sprinting on flat ground. */
    private static final double WALK_SPEED = 0.21585;
    private static final double SPRINT_SPEED = 0.2806;
    /** How long !break holds the button when no tick count is typed: thirty seconds. */
    private static final int MAX_HOLD_TICKS = 600;
    private static int sequence;

    private Hands() {
    }

    /**
     * `!attack <entity UUID or type>`: the player hits that entity (of a type, the nearest in its level), as the
     * client's attack packet has the server do; prints the target's health before and after.
     */
    static void attack(ServerPlayer player, String[] words) {
        if (words.length < 2) {
            System.out.println("Usage: !attack <entity UUID or type>");
            return;
        }
        Entity target = null;
        Identifier type = Identifier.parse(words[1]);
        // The nearest live match anywhere in the level is hit, with no reach check or look, where
        // the real client hits only what the crosshair is on within reach.
        for (Entity entity : player.level() instanceof ServerLevel level ? level.getAllEntities() : List.<Entity>of()) {
            if (entity != player && entity.isAlive() && (entity.getUUID().toString().equals(words[1])
                    || type.equals(BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType())))
                    && (target == null || player.distanceToSqr(entity) < player.distanceToSqr(target))) {
                target = entity;
            }
        }
        if (target == null) {
            System.out.println("No entity to attack: " + words[1]);
            return;
        }
        String before = target instanceof LivingEntity living ? " (health " + living.getHealth() + ")" : "";
        player.attack(target);
        String after = target instanceof LivingEntity living ? " (health " + living.getHealth() + ")" : "";
        System.out.println("Attacked " + target.getDisplayName().getString() + before + " ->" + after);
    }

    /**
     * `!walk <dx> <dz> [ticks]`: moves by (dx, dz) blocks in even steps, one a tick, at walking speed by default; a
     * player without enough food for exhaustive manoeuvres walks instead of sprinting.
     */
    static void move(MinecraftServer server, ServerPlayer player, String[] words, boolean sprint) {
        if (sprint && !player.hasEnoughFoodToDoExhaustiveManoeuvres()) {
            System.out.println("Not enough food to sprint: walking");
            sprint = false;
        }
        double dx;
        double dz;
        int ticks;
        try {
            dx = Double.parseDouble(words[1]);
            dz = Double.parseDouble(words[2]);
            double distance = Math.sqrt(dx * dx + dz * dz);
            ticks = words.length > 3 ? Integer.parseInt(words[3])
                    : Math.max(1, (int) Math.ceil(distance / (sprint ? SPRINT_SPEED : WALK_SPEED)));
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            System.out.println("Usage: !" + words[0] + " <dx> <dz> [ticks]");
            return;
        }
        player.setSprinting(sprint);
        for (int i = 0; i < ticks; i++) {
            // Height never changes and each step is sent as on the ground, so the player neither
            // falls, steps up nor stops at walls as the real client's movement would.
            player.connection.handleMovePlayer(player.getX() + dx / ticks, player.getY(), player.getZ() + dz / ticks, true);
            server.tickServer();
        }
        player.setSprinting(false);
    }

    /** `!slot <n>`: picks hotbar slot n (1-9, as the number keys). */
    /**
     * `!jump`: the jump key. On a block the player hops and lands where it stood; with air under its feet (after a
     * teleport up), the client tells the server it is off the ground and asks it to start a glide.
     */
    static void jump(ServerPlayer player) {
        // On solid ground the player is never moved here; the real jump key lifts it and lets it
        // fall back.
        if (player.level().getBlockState(player.getOnPos()).blocksMotion()) {
            System.out.println("Jumped");
            return;
        }
        player.connection.handleMovePlayer(player.getX(), player.getY(), player.getZ(), false);
        if (!player.isFallFlying()) {
            player.connection.handleStartFallFlying();
        }
        System.out.println(player.isFallFlying() ? "Gliding" : "Not gliding");
    }

    static void select(ServerPlayer player, String[] words) {
        try {
            player.connection.handleSetCarriedItem(Integer.parseInt(words[1]) - 1);
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            System.out.println("Usage: !slot <1-9>");
        }
    }

    /**
     * `!use`: the client sends use-item for the held stack, then holds the button until the use time is over, a tick
     * at a time. Prints what came of it.
     */
    static void use(MinecraftServer server, ServerPlayer player) {
        ItemStack held = player.getMainHandItem();
        String name = String.valueOf(BuiltInRegistries.ITEM.getKey(held.getItem()));
        InteractionResult result = player.gameMode.useItem(player, player.level(), held, InteractionHand.MAIN_HAND);
        int ticks = 0;
        for (int left = player.getUseItemRemainingTicks(); left > 0 && player.isUsingItem(); left--) {
            server.tickServer();
            ticks++;
        }
        System.out.println(result.consumesAction() ? "Used " + name + " for " + ticks + " tick(s)" : "Nothing happens using " + name);
    }

    /** `!break <x> <y> <z> [ticks]`: mines the block, holding the button at most the given ticks. */
    static void breakBlock(MinecraftServer server, ServerPlayer player, String[] words) {
        try {
            breakBlock(server, player, new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])),
                    words.length > 4 ? Integer.parseInt(words[4]) : MAX_HOLD_TICKS);
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            System.out.println("Usage: !break <x> <y> <z> [ticks]");
        }
    }

    /**
     * Mines the block as the client does: the player looks at it and holds the attack button, the client sends START,
     * and STOP once the crack is whole; the button is let go (ABORT) after the given ticks if the block still stands.
     * Prints what the player sees happen; true when the block broke.
     */
    public static boolean breakBlock(MinecraftServer server, ServerPlayer player, BlockPos pos, int holdTicks) {
        ServerLevel level = (ServerLevel) player.level();
        BlockState state = level.getBlockState(pos);
        String where = pos.getX() + " " + pos.getY() + " " + pos.getZ();
        String name = BuiltInRegistries.BLOCK.getKey(state.getBlock()) + " at " + where;
        lookAt(player, pos);
        if (state.isAir()) {
            System.out.println("Nothing to mine at " + where);
            return false;
        }
        if (!player.canInteractWithBlock(pos, 0.0)) {
            System.out.println(name + " is out of reach");
            return false;
        }
        BlockHitResult hit = (BlockHitResult) player.pick(player.getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE), 0.0F, false);
        if (hit.getType() == HitResult.Type.BLOCK && !hit.getBlockPos().equals(pos)) {
            BlockPos front = hit.getBlockPos();
            System.out.println(name + " is behind " + BuiltInRegistries.BLOCK.getKey(level.getBlockState(front).getBlock())
                    + " at " + front.getX() + " " + front.getY() + " " + front.getZ());
            return false;
        }
        Direction face = hit.getDirection();
        ServerPlayerGameMode hands = player.gameMode;
        MultiPlayerGameMode client = Minecraft.getInstance().gameMode;
        client.startDestroyBlock(pos, face);
        int ticks = 0;
        while (level.getBlockState(pos) == state && hands.isDestroyingBlock() && ticks < holdTicks) {
            server.tickServer();
            ticks++;
            client.continueDestroyBlock(pos, face);
            if (hands.getDestroyProgress() >= 1.0F) {
                hands.handleBlockBreakAction(pos, ServerboundPlayerActionPacket.Action.STOP_DESTROY_BLOCK, face, level.getMaxY(), ++sequence);
            }
        }
        if (level.getBlockState(pos) != state) {
            client.continueDestroyBlock(pos, face);
            System.out.println("Broke " + name + " after " + ticks + " tick(s)");
            return true;
        }
        float progress = hands.getDestroyProgress();
        client.stopDestroyBlock();
        System.out.println("Stopped mining " + name + " after " + ticks + " tick(s) at " + Math.round(Math.min(progress, 1.0F) * 100) + "%");
        return false;
    }

    /** Turns the player's head to the centre of the block. */
    static void lookAt(ServerPlayer player, BlockPos pos) {
        Vec3 eye = player.getEyePosition();
        double dx = pos.getX() + 0.5 - eye.x();
        double dy = pos.getY() + 0.5 - eye.y();
        double dz = pos.getZ() + 0.5 - eye.z();
        player.setYRot((float) Math.toDegrees(Math.atan2(-dx, dz)));
        player.setXRot((float) Math.toDegrees(-Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }
}
