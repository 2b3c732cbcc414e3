package name.mite.be.event;

import io.netty.buffer.ByteBuf;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.SplittableRandom;
import java.util.UUID;

import name.mite.be.MiteBe2;
import name.mite.be.attachment.ModAttachments;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Weather, fog and poison-rain.
 *
 * Fog is deterministic: the sky (normal / full / black / blood-red fog) is computed
 * from a hash of {@code (worldSeed, day)}: same seed, same calendar. Whenever it changes, the new sky
 * is broadcast; joining players get the current sky immediately.
 *
 * <h2>Fog schedule</h2> Based on the day number and fixed tick timings. There are
 * no guarantees on simultaneous occurence of dialogue and fog events.
 * <ul>
 *   <li><b>Days 1+ only:</b> not before the cycle has started.</li>
 *   <li><b>Free days only:</b> no main deadsun quest day and no blood moon within
 *   {@value #SPECIAL_NIGHT_BUFFER_DAYS} days.</li>
 *   <li><b>One event per day:</b> which sky covers the day is itself rolled.</li>
 *   <li><b>Dialogue:</b> a per-day chance of firing once, at {@link #DIALOGUE_TIME_OF_DAY},
 *   on any day from day 1.</li>
 * </ul>
 */
public final class WeatherEvents {

    // ---- skies ------------------------------------------------------------------

    /** Sky sent to clients as a single int; {@link #NONE} = server default. */
    public static final int NONE = 0;
    /**
     * Sky codes travel as a VarInt, so a code's value must stay the same on server and client.
     * Unknown codes read as "none" in skyName.
     */
    public static final int FULL_FOG = 1;
    public static final int BLACK_FOG = 2;
    public static final int RED_FOG = 3;

    /**
     * Ticks per day. The day number is floorDiv(clock, DAY), so clock 50_000 falls on day 2.
     */
    public static final long DAY = 24_000L;
    // ---- schedule tunables (ticks) ----------------------------------------------

    /** Full fog spans the whole day from here. */
    private static final long FULL_FOG_START = 0L;
    /**
     * Full fog runs from tick 0 to 24_000 of its day, so it ends exactly at the next midnight.
     */
    private static final long FULL_FOG_LENGTH = DAY;
    /** Black / red fog covers this part of the day. */
    private static final long COLORED_FOG_START = 6_000L;
    /**
     * Colored fog covers ticks 6_000 to 18_000 of its day.
     */
    private static final long COLORED_FOG_LENGTH = 12_000L;
    /** Dialogue fires at this time of day. */
    private static final long DIALOGUE_TIME_OF_DAY = 18_000L;

    /** Per-free-day odds (split inside {@link #scheduledSky}). */
    private static final double FULL_FOG_CHANCE = 0.1111111111111111;
    /**
     * The thresholds are cumulative. r < 0.1111 gives full fog, r < 0.1434 black and r < 0.1756
     * red, so about 82% of free days stay clear.
     */
    private static final double BLACK_FOG_CHANCE = 0.03225806451612903;
    private static final double RED_FOG_CHANCE = 0.03225806451612903;

    /**
     * About one day in 600 rolls the dialogue.
     */
    private static final double DIALOGUE_CHANCE = 0.0016666666666666668;

    /** Poisoous rain will happen 1 in this many times. */
    private static final int POISON_RAIN_ONE_IN = 5;

    /** Days either side of a quest day or blood moon that stay free of fog events. */
    private static final long SPECIAL_NIGHT_BUFFER_DAYS = 2;

    /** Poison effect length per exposure hit. */
    private static final int POISON_DURATION_TICKS = 100;

    /** Spacing between successive dialogue lines. */
    private static final int DIALOGUE_LINE_INTERVAL_TICKS = 60;
    /** Exposure re-check cadence for living mobs. */
    private static final int MOB_CHECK_INTERVAL_TICKS = 20;

    /** Distinct salts so the fog roll and the dialogue roll don't correlate. */
    private static final long SKY_SALT = 7640891576956012809L;
    /**
     * The schedule is a pure function of seed, day and salt. Changing either salt reshuffles the
     * calendar of every existing world.
     */
    private static final long DIALOGUE_SALT = -4942790177534073029L;

    /**
     * Dialogue drip-fed in chat (gray) when the scheduler rolls it.
     */
    private static final String[] DIALOGUE = {
            ">#####vvvvvvvvvvvvvve you seen it?",
            ">Not yet. What is it?",
            ">I am not sure, it appears and goes away consistently.",
            ">Are you sure about that? I am more concerned about something else.",
            ">Hm? There are more? What is it?",
            ">Yes, inside the bounds area on the mountain, look at the opposssssssssssssss########"
    };

    // ---- wire -------------------------------------------------------------------

    /** @param sky one of the skies above; @param poisonRain toxic rain is falling. */
    public record SkyPayload(int sky, boolean poisonRain) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<SkyPayload> TYPE = new Type<>(MiteBe2.id("weather_event_sky"));
        /**
         * Field order here is the wire order (sky VarInt, then the boolean). Reordering breaks
         * decoding on the other side.
         */
        public static final StreamCodec<ByteBuf, SkyPayload> STREAM_CODEC =
                StreamCodec.composite(
                        ByteBufCodecs.VAR_INT, SkyPayload::sky,
                        ByteBufCodecs.BOOL, SkyPayload::poisonRain,
                        SkyPayload::new);

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    // ---- state ------------------------------------------------------------------

    private static volatile int activeSky = NONE;
    /**
     * Volatile, so a write from one thread is visible to readers on another.
     */
    private static volatile boolean activePoisonRain;
    /** Longest a poisoning shower lasts; its start time lives on the overworld
     * ({@link ModAttachments#POISON_RAIN_START}). */
    private static final long POISON_RAIN_MAX_TICKS = 12_000L;
    /** Range of the clear-weather stretch set when a poisoning shower is cut off. */
    private static final int CLEAR_MIN_TICKS = 12_000;
    /**
     * The clear spell is drawn from [12_000, 168_000) ticks, because nextInt excludes its bound.
     * That is half a day up to just under seven days.
     */
    private static final int CLEAR_MAX_TICKS = 168_000;

    /**
     * forcedSkyEnd of -1 means no force is active.
     */
    private static int forcedSky = NONE;
    private static long forcedSkyEnd = -1L;

    /**
     * A lastTick of -1 means unknown; the dialogue check waits until it holds a real time.
     */
    private static long lastTick = -1L;
    /**
     * This is seeded at server start, so rain already falling on load is not taken for a new
     * shower and re-rolled.
     */
    private static boolean wasRaining;

    /** Mining fatigue cadence: continuous while exposed (a re-apply inside the window never drops). */
    private static final int RAIN_FATIGUE_INTERVAL_TICKS = 20;
    private static final int RAIN_FATIGUE_DURATION_TICKS = 60;

    private static final ArrayDeque<String> PENDING_LINES = new ArrayDeque<>();
    /**
     * Game time of each entity's last poison hit, keyed by UUID. It is emptied whenever no poison
     * rain falls.
     */
    private static final Map<UUID, Long> LAST_POISON = new HashMap<>();
    private static int lineCooldown;

    private WeatherEvents() {
    }

    public static void initialize() {
        // The payload type must be registered before any SkyPayload is sent.
        PayloadTypeRegistry.clientboundPlay().register(SkyPayload.TYPE, SkyPayload.STREAM_CODEC);

        // New joiners get the current state at once instead of waiting for the next change.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                ServerPlayNetworking.send(handler.player, new SkyPayload(activeSky, activePoisonRain)));

        ServerTickEvents.END_SERVER_TICK.register(WeatherEvents::tick);
        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            lastTick = server.overworld().getOverworldClockTime();
            wasRaining = server.overworld().getWeatherData().isRaining();
        });
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            // Statics outlive a server in the same JVM, so they are reset here before another
            // world starts.
            activeSky = NONE;
            activePoisonRain = false;
            forcedSky = NONE;
            forcedSkyEnd = -1L;
            lastTick = -1L;
            PENDING_LINES.clear();
            LAST_POISON.clear();
        });
    }

    public static int activeSky() {
        return activeSky;
    }

    /** Client-side: apply a broadcast sky. */
    public static void setClientState(int sky, boolean poisonRain) {
        activeSky = sky;
        activePoisonRain = poisonRain;
    }

    /** Client-side: whether poison rain is falling. */
    public static boolean activePoisonRain() {
        return activePoisonRain;
    }

    public static String skyName(int sky) {
        return switch (sky) {
            case FULL_FOG -> "Full fog";
            case BLACK_FOG -> "Black fog";
            case RED_FOG -> "Blood-red fog";
            default -> "none";
        };
    }
    // ---- schedule (pure functions: testable without a server) -------------------

    /** A day can host a fog event only if neither it nor {@value #SPECIAL_NIGHT_BUFFER_DAYS} days
     * either side holds the main quest or a blood moon. */
    public static boolean isFreeDay(long day) {
        // A window of five days, from day-2 to day+2. Negative days are skipped, so day 1 checks
        // days 0 to 3.
        for (long d = day - SPECIAL_NIGHT_BUFFER_DAYS; d <= day + SPECIAL_NIGHT_BUFFER_DAYS; d++) {
            if (d < 0) {
                continue;
            }
            if (DeadSunSchedule.isScheduledForDay(d) || isBloodMoonDay(d)) {
                return false;
            }
        }
        return true;
    }

    /** Blood moon on this day: its nightfall sits at phase 396_500 of the 576_000-tick cycle. */
    private static boolean isBloodMoonDay(long day) {
        // Nightfall is 12_500 ticks into the day. Only an exact phase match counts as a blood-moon
        // day.
        long start = day * DAY + 12_500L;
        return start % BloodMoonMobs.BLOOD_MOON_CYCLE_TICKS == BloodMoonMobs.BLOOD_MOON_START_TICK;
    }

    /**
     * Stable [0,1) draw for a (seed, day, salt) triple. Seeds a {@link SplittableRandom} from the
     * mixed triple and draws once, so the result is fixed per day.
     */
    private static double roll(long seed, long day, long salt) {
        // A new generator per call means the same triple always yields the same value, whatever
        // the call order.
        return new SplittableRandom(seed ^ salt ^ (day * 0x9E3779B97F4A7C15L)).nextDouble();
    }

    /** The sky scheduled to cover {@code day}, or {@link #NONE}. */
    public static int scheduledSky(long seed, long day) {
        // Day 0 and non-free days never get a sky.
        if (day < 1 || !isFreeDay(day)) {
            return NONE;
        }
        double r = roll(seed, day, SKY_SALT);
        if (r < FULL_FOG_CHANCE) {
            return FULL_FOG;
        }
        if (r < FULL_FOG_CHANCE + BLACK_FOG_CHANCE) {
            return BLACK_FOG;
        }
        if (r < FULL_FOG_CHANCE + BLACK_FOG_CHANCE + RED_FOG_CHANCE) {
            return RED_FOG;
        }
        return NONE;
    }

    /** Should the one-off dialogue fire on {@code day}? Any day from day 1 can roll it. */
    public static boolean scheduledDialogue(long seed, long day) {
        return day >= 1 && roll(seed, day, DIALOGUE_SALT) < DIALOGUE_CHANCE;
    }

    /** Absolute overworld clock time at which {@code sky}'s event starts on {@code day}. */
    public static long skyStart(int sky, long day) {
        // Example: black fog on day 3 starts at 3 * 24_000 + 6_000 = 78_000.
        return day * DAY + (sky == FULL_FOG ? FULL_FOG_START : COLORED_FOG_START);
    }

    public static long skyLength(int sky) {
        return sky == FULL_FOG ? FULL_FOG_LENGTH : COLORED_FOG_LENGTH;
    }

    /** The sky active at overworld clock time {@code now}, per the seed's schedule. */
    private static int scheduledSkyAt(long seed, long now) {
        // floorDiv keeps negative clock times on the correct day.
        long day = Math.floorDiv(now, DAY);
        for (long d = day - 1; d <= day; d++) {      // yesterday's event may overhang into today
            int sky = scheduledSky(seed, d);
            if (sky != NONE) {
                long start = skyStart(sky, d);
                if (now >= start && now < start + skyLength(sky)) {
                    return sky;
                }
            }
        }
        return NONE;
    }

    // ---- admin hooks (see AdminCommands) ----------------------------------------

    /** Force a sky for one event length, then fall back to the scheduler (or clear). */
    public static void forceSky(MinecraftServer server, int sky) {
        // Forcing NONE sets the end to -1, so the next tick goes straight back to the scheduler.
        // It does not suppress scheduled fog.
        long now = server.overworld().getOverworldClockTime();
        forcedSky = sky;
        forcedSkyEnd = sky == NONE ? -1L : now + skyLength(sky);
    }

    public static void forcePoisonRain(MinecraftServer server) {
        ServerLevel overworld = server.overworld();
        // Rain is started for POISON_RAIN_MAX_TICKS with no thunder.
        server.setWeatherParameters(0, (int) POISON_RAIN_MAX_TICKS, true, false);
        overworld.setAttached(ModAttachments.POISON_RAIN, true);
        overworld.setAttached(ModAttachments.POISON_RAIN_START, overworld.getOverworldClockTime());
        // This avoids a rising edge on the next tick, which would re-roll the poison flag and
        // could undo the force.
        wasRaining = true;
    }

    public static void forceDialogue() {
        queueDialogue();
    }

    public static void stopAll(MinecraftServer server) {
        forceSky(server, NONE);
        // Stay clear for a full day, so the scheduler can't bring the sky right back.
        forcedSkyEnd = server.overworld().getOverworldClockTime() + skyLength(FULL_FOG);
        // Any current rain stops poisoning.
        server.overworld().setAttached(ModAttachments.POISON_RAIN, false);
        server.overworld().setAttached(ModAttachments.POISON_RAIN_START, -1L);
        PENDING_LINES.clear();
    }

    public static boolean isPoisonRain(MinecraftServer server) {
        return server.overworld().getAttachedOrElse(ModAttachments.POISON_RAIN, false);
    }

    private static void queueDialogue() {
        // Clearing first makes a repeat trigger restart the dialogue rather than append a second
        // copy. Cooldown 0 sends the first line next tick.
        PENDING_LINES.clear();
        Collections.addAll(PENDING_LINES, DIALOGUE);
        lineCooldown = 0;
    }

    // ---- the tick ----------------------------------------------------------------

    private static void tick(MinecraftServer server) {
        ServerLevel overworld = server.overworld();
        long now = overworld.getOverworldClockTime();
        long seed = overworld.getSeed();

        // Desired sky: an active admin force beats the scheduler (forces expire in-band).
        int sky;
        // Once now reaches the end, the force is dropped and the scheduler takes over in the same
        // tick.
        if (forcedSkyEnd >= 0 && now < forcedSkyEnd) {
            sky = forcedSky;
        } else {
            forcedSkyEnd = -1L;
            forcedSky = NONE;
            sky = scheduledSkyAt(seed, now);
        }
        // The previous value is kept to detect a change for the broadcast below.
        int previousSky = activeSky;
        activeSky = sky;

        // Dialogue trigger: the clock crossed this day's dialogue time (jumps of a day or
        // more, or backwards, don't count).
        if (lastTick >= 0 && now > lastTick && now - lastTick < DAY) {
            // Example: lastTick 17_999 and now 18_000 crosses the trigger. A /time jump of a day
            // or more, or backwards, never does.
            long day = Math.floorDiv(now, DAY);
            long trigger = day * DAY + DIALOGUE_TIME_OF_DAY;
            if (lastTick < trigger && now >= trigger && scheduledDialogue(seed, day)) {
                queueDialogue();
            }
        }
        lastTick = now;

        // Drip the pending lines, one per interval.
        if (!PENDING_LINES.isEmpty() && --lineCooldown <= 0) {
            // Decrement comes before the test, so a cooldown of 0 fires at once. The six lines go
            // out over 300 ticks.
            Component line = Component.literal(PENDING_LINES.poll()).withStyle(ChatFormatting.GRAY);
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                player.sendSystemMessage(line);
            }
            lineCooldown = DIALOGUE_LINE_INTERVAL_TICKS;
        }

        // Poison rain: each new shower rolls 1-in-POISON_RAIN_ONE_IN to be poisonous, and a
        // poisoning shower is cut off after POISON_RAIN_MAX_TICKS, followed by a random clear spell.
        boolean raining = overworld.getWeatherData().isRaining();
        if (raining && !wasRaining) {
            // A one-in-five (20%) chance per new shower.
            boolean poison = overworld.getRandom().nextInt(POISON_RAIN_ONE_IN) == 0;
            overworld.setAttached(ModAttachments.POISON_RAIN, poison);
            // A start time is kept only for poisonous showers.
            overworld.setAttached(ModAttachments.POISON_RAIN_START, poison ? now : -1L);
        } else if (!raining && wasRaining) {
            // Rain stopped: the shower is over.
            overworld.setAttached(ModAttachments.POISON_RAIN, false);
            overworld.setAttached(ModAttachments.POISON_RAIN_START, -1L);
        }
        wasRaining = raining;

        if (raining && isPoisonRain(server)) {
            long start = overworld.getAttachedOrElse(ModAttachments.POISON_RAIN_START, -1L);
            // A missing start, or one in the future after the clock moved back, restarts the timer
            // at now.
            if (start < 0 || now < start) {
                overworld.setAttached(ModAttachments.POISON_RAIN_START, now);
            } else if (now - start >= POISON_RAIN_MAX_TICKS) {
                int clear = CLEAR_MIN_TICKS
                        + overworld.getRandom().nextInt(CLEAR_MAX_TICKS - CLEAR_MIN_TICKS);
                server.setWeatherParameters(clear, 0, false, false);
                overworld.setAttached(ModAttachments.POISON_RAIN, false);
                overworld.setAttached(ModAttachments.POISON_RAIN_START, -1L);
                // The shower counts as over for the rest of this tick. wasRaining is also cleared
                // so the falling-edge branch has nothing left to do.
                raining = false;
                wasRaining = false;
            }
        }

        // Push sky / poison-rain changes to clients. After the rain roll, so a
        // poison-rain flip on an otherwise unchanged sky still reaches clients.
        boolean poisonNow = raining && isPoisonRain(server);
        // Packets go out only on a change of sky or poison state.
        if (sky != previousSky || poisonNow != activePoisonRain) {
            activePoisonRain = poisonNow;
            SkyPayload payload = new SkyPayload(sky, poisonNow);
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                ServerPlayNetworking.send(player, payload);
            }
        }

        // Rain exposure, two different rules:
        // Mining fatigue under any rain, refreshed every second while exposed, so it ends
        // within three seconds of leaving the rain.
        if (raining && server.getTickCount() % RAIN_FATIGUE_INTERVAL_TICKS == 0) {
            for (ServerPlayer player : overworld.players()) {
                if (!player.isCreative() && !player.isSpectator() && isExposedToRain(overworld, player)) {
                    // Ambient, with particles hidden but the icon shown. Duration 60 exceeds the
                    // 20-tick refresh, so exposure stays continuous.
                    player.addEffect(new MobEffectInstance(
                            MobEffects.MINING_FATIGUE, RAIN_FATIGUE_DURATION_TICKS, 0, true, false, true));
                }
            }
        }
        // Poison only under poison rain, at a per-victim interval (see PoisonRainProtection).
        // Players are checked every tick, other living entities every MOB_CHECK_INTERVAL_TICKS.
        if (raining && isPoisonRain(server)) {
            // The poison interval is measured in game time, not clock time.
            long gameTime = overworld.getGameTime();
            for (ServerPlayer player : overworld.players()) {
                if (!player.isCreative() && !player.isSpectator()) {
                    poisonIfExposed(overworld, player, gameTime);
                }
            }
            // Mobs are checked once a second to limit the cost of scanning every entity.
            if (server.getTickCount() % MOB_CHECK_INTERVAL_TICKS == 0) {
                for (Entity entity : overworld.getAllEntities()) {
                    // Players were handled above; dead mobs are skipped.
                    if (entity instanceof LivingEntity mob && !(entity instanceof Player) && mob.isAlive()) {
                        poisonIfExposed(overworld, mob, gameTime);
                    }
                }
            }
        } else if (!LAST_POISON.isEmpty()) {
            // With no entries left, the next poison shower poisons everyone on their first
            // exposure.
            LAST_POISON.clear();
        }
    }

    /** True if rain falls at the entity's feet or at the top of its head. */
    public static boolean isExposedToRain(ServerLevel level, LivingEntity entity) {
        // Head too: a roof can cover the feet while the rain still reaches the head.
        BlockPos feet = entity.blockPosition();
        // Example: standing at y 64.0 with height 1.8 gives maxY 65.8, which is block 65.
        BlockPos head = BlockPos.containing(entity.getX(), entity.getBoundingBox().maxY, entity.getZ());
        return level.isRainingAt(feet) || level.isRainingAt(head);
    }

    private static void poisonIfExposed(ServerLevel level, LivingEntity entity, long gameTime) {
        if (!isExposedToRain(level, entity)) {
            return;
        }
        // Interval is per-victim (see PoisonRainProtection).
        Long last = LAST_POISON.get(entity.getUUID());
        // Poison is skipped while inside the interval. A gameTime below the stored one counts as
        // due.
        if (last != null && gameTime >= last
                && gameTime - last < PoisonRainProtection.poisonIntervalTicks(entity)) {
            return;
        }
        // Same poison for players and mobs alike.
        LAST_POISON.put(entity.getUUID(), gameTime);
        // 100 ticks of Poison at amplifier 0.
        entity.addEffect(new MobEffectInstance(MobEffects.POISON, POISON_DURATION_TICKS, 0));
    }
}
