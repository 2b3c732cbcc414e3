/*
 * Registers nine item data component types in the built-in data component registry, each under an
 * id built by MiteBe2.id. Every type gets a persistent codec, so the value is saved with the item
 * stack, and a network codec, so the value is sent to clients with the stack. Integer values use
 * variable-length int encoding on the wire and the long value uses variable-length long encoding.
 * SpoilData brings its own pair of codecs. Registration runs in the static field initializers, so
 * it happens only once the class is loaded, which is what calling initialize() forces.
 */
package name.mite.be.item;

import com.mojang.serialization.Codec;

import name.mite.be.MiteBe2;
import name.mite.be.spoilage.SpoilData;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;

/**
 * Fields are initialized top to bottom on first use of the class, and Registry.register returns
 * the type it stored. Each constant is therefore the exact instance the registry holds and can be
 * passed straight to item stack get and set calls. Loading must happen while the registry still
 * accepts new entries, and no two constants may register the same id.
 */
public final class ModDataComponents {

    /** Quality level stored on an item. */
    public static final DataComponentType<Integer> QUALITY = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            MiteBe2.id("quality"),
            DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .networkSynchronized(ByteBufCodecs.VAR_INT)
                    .build()
    );

    /** Boolean — true when the hammer's AOE mode is active. */
    public static final DataComponentType<Boolean> HAMMER_AOE = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            MiteBe2.id("hammer_aoe"),
            DataComponentType.<Boolean>builder()
                    .persistent(Codec.BOOL)
                    .networkSynchronized(ByteBufCodecs.BOOL)
                    .build()
    );

    /** Boolean — true when the item carries a fire ward. */
    public static final DataComponentType<Boolean> FIRE_WARD = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            MiteBe2.id("fire_ward"),
            DataComponentType.<Boolean>builder()
                    .persistent(Codec.BOOL)
                    .networkSynchronized(ByteBufCodecs.BOOL)
                    .build()
    );

    /** Moon boost level stored on an item. */
    public static final DataComponentType<Integer> MOON_BOOST = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            MiteBe2.id("moon_boost"),
            DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .networkSynchronized(ByteBufCodecs.VAR_INT)
                    .build()
    );

    /** Mercury coating level on an item. */
    public static final DataComponentType<Integer> MERCURY_COATING = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            MiteBe2.id("mercury_coating"),
            DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .networkSynchronized(ByteBufCodecs.VAR_INT)
                    .build()
    );

    /** Marks an item as warped. */
    public static final DataComponentType<Boolean> WARPED = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            MiteBe2.id("warped"),
            DataComponentType.<Boolean>builder()
                    .persistent(Codec.BOOL)
                    .networkSynchronized(ByteBufCodecs.BOOL)
                    .build()
    );

    /** Spoil progress for spoilable items. */
    public static final DataComponentType<SpoilData> SPOIL_DATA = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            MiteBe2.id("spoil_data"),
            DataComponentType.<SpoilData>builder()
                    .persistent(SpoilData.CODEC)
                    .networkSynchronized(SpoilData.STREAM_CODEC)
                    .build()
    );

    /** Frozen state of an item, stored as a long. */
    public static final DataComponentType<Long> FROZEN = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            MiteBe2.id("frozen"),
            DataComponentType.<Long>builder()
                    .persistent(Codec.LONG)
                    .networkSynchronized(ByteBufCodecs.VAR_LONG)
                    .build()
    );

    /** Whether the item has been cured. */
    public static final DataComponentType<Boolean> CURED = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            MiteBe2.id("cured"),
            DataComponentType.<Boolean>builder()
                    .persistent(Codec.BOOL)
                    .networkSynchronized(ByteBufCodecs.BOOL)
                    .build()
    );

    /**
     * Only static constants live here, so instances are blocked. Code that needs the registrations
     * to exist loads the class through initialize() instead of constructing it.
     */
    private ModDataComponents() {}

    /** Triggers class loading so the components above get registered. */
    public static void initialize() {}
}
