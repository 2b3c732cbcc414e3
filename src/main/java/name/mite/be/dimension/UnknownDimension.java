package name.mite.be.dimension;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import name.mite.be.MiteBe2;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.portal.TeleportTransition;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The {@code mite-be-2:unknown} realm.
 *
 * <p>Reached by falling below a trigger line at the bottom of the Nether.
 * Inside, fall damage is cancelled and every potion effect not belonging to
 * this mod or to homeostatic is stripped each tick.
 *
 * <p>The world itself is not generated in code: on server start a pre-built
 * map is copied into the dimension's folder from the mod jar. See
 * {@link #installBundledMap}.
 */
public final class UnknownDimension {

    private static final Logger LOGGER = LoggerFactory.getLogger("mite-be-2/unknown-dimension");

    /**
     * Looked up on every tick; when the server has no level under this key, every per-tick handler
     * here returns early.
     */
    public static final ResourceKey<Level> LEVEL = ResourceKey.create(Registries.DIMENSION, MiteBe2.id("unknown"));

    /** Y below which a player in the Nether is taken to the unknown. */
    public static final double NETHER_VOID_TRIGGER_Y = -64.0;

    /** How far above the trigger line Nether void damage is already cancelled. */
    private static final double VOID_DAMAGE_GRACE = 8.0;

    /** Lower trigger line used once the sequence is concluded. */
    public static final double NETHER_VOID_TRIGGER_Y_CONCLUDED = -150.0;

    /** Arrival spot, high above the map. */
    public static final double ARRIVAL_X = 0.5;
    /**
     * Arrival is far above the map, so players drop onto it; fall damage inside the unknown is
     * cancelled in allowDamage, so the drop is harmless.
     */
    public static final double ARRIVAL_Y = 1000.0;
    public static final double ARRIVAL_Z = 0.5;

    private static final String BUNDLED_MAP_ROOT = "unknown_dimension";
    /**
     * The file's presence means a previous install finished. Deleting it makes the next start copy
     * again, but only files that are still missing.
     */
    private static final String INSTALLED_MARKER = ".mitebe2_unknown_map_installed";

    private UnknownDimension() {
    }

    public static void initialize() {
        // SERVER_STARTING fires before any world is loaded, so the copied region files are in
        // place when the dimension first reads them.
        ServerLifecycleEvents.SERVER_STARTING.register(UnknownDimension::installBundledMap);
        ServerLivingEntityEvents.ALLOW_DAMAGE.register(UnknownDimension::allowDamage);
        ServerTickEvents.END_SERVER_TICK.register(UnknownDimension::checkNetherVoid);
        // Both handlers run at the end of the tick in registration order, so a player teleported
        // by the void check has effects stripped in that same tick.
        ServerTickEvents.END_SERVER_TICK.register(UnknownDimension::stripEffects);
        UnknownSequence.initialize();
    }

    /** True for effects removed inside the unknown: everything except this mod's and homeostatic's own. */
    public static boolean isSuppressedEffect(MobEffectInstance effect) {
        // An effect with no registry key has no namespace at all and is treated as foreign, so it
        // is removed too.
        String namespace = effect.getEffect().unwrapKey().map(key -> key.identifier().getNamespace()).orElse("");
        return !namespace.equals("mite-be-2") && !namespace.equals("homeostatic");
    }

    private static void stripEffects(MinecraftServer server) {
        ServerLevel unknown = server.getLevel(LEVEL);
        if (unknown == null) {
            return;
        }
        for (ServerPlayer player : unknown.players()) {
            // Iterates over a copy because removeEffect changes the player's active effect map
            // during the loop.
            for (MobEffectInstance effect : List.copyOf(player.getActiveEffects())) {
                if (isSuppressedEffect(effect)) {
                    player.removeEffect(effect.getEffect());
                }
            }
        }
    }

    /** The depth threshold for leaving the Nether into the unknown - concluded lowers it. */
    public static double netherTriggerY(MinecraftServer server) {
        // Once concluded, the line drops from -64 to -150, so the part of the Nether in between no
        // longer leads anywhere.
        return UnknownSequence.isConcluded(server) ? NETHER_VOID_TRIGGER_Y_CONCLUDED : NETHER_VOID_TRIGGER_Y;
    }

    private static void checkNetherVoid(MinecraftServer server) {
        ServerLevel nether = server.getLevel(Level.NETHER);
        if (nether == null || nether.players().isEmpty()) {
            return;
        }
        double triggerY = netherTriggerY(server);
        // copy: the teleport removes the player from the Nether's list
        for (ServerPlayer player : new ArrayList<>(nether.players())) {
            // A dead player lying below the line is not taken across.
            if (player.getY() < triggerY && player.isAlive()) {
                tryEnterFromNetherVoid(player);
            }
        }
    }

    /**
     * Teleport a player who fell below the Nether's trigger line into the unknown.
     *
     * @return true if the player was taken to the unknown
     */
    public static boolean tryEnterFromNetherVoid(ServerPlayer player) {
        ServerLevel from = player.level();
        // Public, so the dimension is checked again here. isChangingDimension stops a second
        // teleport while one is already under way.
        if (from.dimension() != Level.NETHER || player.isChangingDimension()) {
            return false;
        }
        ServerLevel target = from.getServer().getLevel(LEVEL);
        if (target == null) {
            // without the dimension, vanilla's void damage is the fallback
            LOGGER.error("mite-be-2: dimension {} is not loaded - falling back to vanilla void damage", LEVEL.identifier());
            return false;
        }

        // The mount is left behind in the Nether; only the player is moved.
        player.stopRiding();
        player.resetFallDistance();
        // Zero velocity, so the player arrives with no momentum from the fall. Facing is kept.
        player.teleport(new TeleportTransition(target,
            new Vec3(ARRIVAL_X, ARRIVAL_Y, ARRIVAL_Z), Vec3.ZERO,
            player.getYRot(), player.getXRot(), TeleportTransition.DO_NOTHING));
        // fall distance accumulated before the teleport carries across dimensions
        player.resetFallDistance();
        return true;
    }

    /**
     * A null level counts as not the unknown.
     */
    public static boolean isUnknown(Level level) {
        return level != null && level.dimension() == LEVEL;
    }

    /**
     * Cancels Nether void damage near the trigger line, and fall and
     * fly-into-wall damage inside the unknown.
     */
    private static boolean allowDamage(LivingEntity entity, DamageSource source, float amount) {
        // near the trigger line the player is about to be taken to the unknown,
        // so the void damage on the way down is swallowed
        if (entity instanceof ServerPlayer player
            && source.is(DamageTypes.FELL_OUT_OF_WORLD)
            && player.level().dimension() == Level.NETHER
            && player.getY() >= UnknownDimension.netherTriggerY(player.level().getServer()) - VOID_DAMAGE_GRACE) {
            // Void damage is cancelled at any Y at or above the line minus 8: -72 normally, -158
            // once concluded. Only players are covered, and the check runs at the end of the tick,
            // so a fast fall can pass the line before the teleport.
            return false;
        }

        if (!isUnknown(entity.level())) {
            return true;
        }
        // Clearing the fall distance keeps it from building up across hits that are all cancelled.
        if (source.is(DamageTypeTags.IS_FALL) || source.is(DamageTypes.FLY_INTO_WALL)) {
            entity.resetFallDistance();
            return false;
        }
        return true;
    }

    /**
     * Copy the bundled pre-built map into the dimension's region folder.
     */
    private static void installBundledMap(MinecraftServer server) {
        Path dimensionDir = DimensionType.getStorageFolder(LEVEL, server.getWorldPath(LevelResource.ROOT));
        Path marker = dimensionDir.resolve(INSTALLED_MARKER);
        // The marker alone decides this. Once it exists, files removed from the folder are not
        // restored.
        if (Files.exists(marker)) {
            return;
        }

        Optional<Path> bundled = FabricLoader.getInstance().getModContainer("mite-be-2")
            .flatMap(mod -> mod.findPath(BUNDLED_MAP_ROOT));
        if (bundled.isEmpty()) {
            LOGGER.error("mite-be-2: bundled map '{}' missing from the mod jar - 'unknown' will be empty", BUNDLED_MAP_ROOT);
            return;
        }

        Path sourceRoot = bundled.get();
        int copied = 0;
        int skipped = 0;
        try (Stream<Path> walk = Files.walk(sourceRoot)) {
            for (Path source : walk.filter(Files::isRegularFile).toList()) {
                // The bundled path may belong to the jar's zip file system. Going through a string
                // resolves it against the world's file system instead of mixing providers.
                Path target = dimensionDir.resolve(sourceRoot.relativize(source).toString());
                // Existing files are never overwritten, so a rerun after a failure only fills the
                // gaps.
                if (Files.exists(target)) {
                    skipped++;
                    continue;
                }
                Files.createDirectories(target.getParent());

                // stage beside the destination, then atomic move - a crash
                // mid-copy must not leave a half-written file that blocks the
                // next boot's install.
                Path temp = target.resolveSibling(target.getFileName() + ".tmp");
                try (InputStream in = Files.newInputStream(source)) {
                    // REPLACE_EXISTING overwrites a .tmp file left behind by a run that died
                    // mid-copy.
                    Files.copy(in, temp, StandardCopyOption.REPLACE_EXISTING);
                }
                // Where an atomic move is not supported, this throws an IOException. The install
                // stops before the marker, and the next start retries.
                Files.move(temp, target, StandardCopyOption.ATOMIC_MOVE);
                copied++;
            }

            // the marker is the LAST write: if we die anywhere above, the next
            // boot retries.
            Files.createDirectories(dimensionDir);
            // The directory exists only if at least one file was copied, so the call above also
            // covers an empty bundle.
            Files.writeString(marker, "installed by mite-be-2\n");
            LOGGER.info("mite-be-2: installed pre-built map for {} ({} files copied, {} already present)", LEVEL.identifier(), copied, skipped);
        } catch (IOException e) {
            // log rather than crash: the server should still boot
            LOGGER.error("mite-be-2: failed to install the pre-built map for {} ({} files copied so far)", LEVEL.identifier(), copied, e);
        }
    }
}
