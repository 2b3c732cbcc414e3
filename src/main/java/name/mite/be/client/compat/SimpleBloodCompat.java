/*
 * When the "bloodmod" mod is loaded, registers debris-type blood settings in fixed colours for
 * this mod's elementals, golem and skeletal mobs. That mod's API is reached only through
 * reflection, so this code does not depend on its classes at compile time. initialize resolves the
 * API class, the settings and kind classes, the DEBRIS constant and the registration method once.
 * The helper then builds and submits one settings object per entity type.
 */
package name.mite.be.client.compat;

import java.lang.reflect.Method;

import name.mite.be.MiteBe2;
import name.mite.be.entity.ModEntities;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.world.entity.EntityType;

public final class SimpleBloodCompat {
    private SimpleBloodCompat() {
    }

    public static void initialize() {
        // Returning here means none of that mod's classes are looked up by name when it is absent.
        if (!FabricLoader.getInstance().isModLoaded("bloodmod")) {
            return;
        }

        try {
            Class<?> api = Class.forName("com.bloodmod.BloodModAPI");
            Class<?> settingsClass = Class.forName("com.bloodmod.BloodModAPI$BloodSettings");
            Class<?> kindClass = Class.forName("com.bloodmod.BloodKind");
            // DEBRIS is read as a static field, hence the null receiver.
            Object debris = kindClass.getField("DEBRIS").get(null);
            Method register = api.getMethod("registerEntityBlood", EntityType.class, settingsClass);

            // Stone grey.
            register(register, settingsClass, kindClass, debris, ModEntities.STONE_ELEMENTAL, 0x8C8C8C);

            // Dark red-brown.
            register(register, settingsClass, kindClass, debris, ModEntities.NETHERRACK_ELEMENTAL, 0x6F3434);

            // Very dark, nearly black.
            register(register, settingsClass, kindClass, debris, ModEntities.OBSIDIAN_ELEMENTAL, 0x261A3A);
            register(register, settingsClass, kindClass, debris, ModEntities.OBSIDIAN_GOLEM, 0x261A3A);

            // Bleached bone white.
            register(register, settingsClass, kindClass, debris, ModEntities.LONGDEAD, 0xC9C1A8);
            register(register, settingsClass, kindClass, debris, ModEntities.BONE_LORD, 0xC9C1A8);
            register(register, settingsClass, kindClass, debris, ModEntities.BIG_BONE_LORD, 0xC9C1A8);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            MiteBe2.LOGGER.warn("Could not set Simple Blood settings for elementals", e);
        }
    }

    private static void register(
            Method register,
            Class<?> settingsClass,
            Class<?> kindClass,
            Object kind,
            EntityType<?> type,
            int color
    ) throws ReflectiveOperationException {
        // Each entity gets a fresh settings object from the public no-argument constructor.
        // Dripping at low health and conversion to stains are both switched off.
        Object settings = settingsClass.getConstructor().newInstance();
        settingsClass.getMethod("setBloodKind", kindClass).invoke(settings, kind);
        settingsClass.getMethod("setColor", int.class).invoke(settings, color);
        settingsClass.getMethod("setCanDripAtLowHealth", boolean.class).invoke(settings, false);
        settingsClass.getMethod("setTransformToStains", boolean.class).invoke(settings, false);
        // The receiver is null because registerEntityBlood is called as a static method.
        register.invoke(null, type, settings);
    }
}
