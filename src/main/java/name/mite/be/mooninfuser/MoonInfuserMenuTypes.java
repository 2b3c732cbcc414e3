package name.mite.be.mooninfuser;

import name.mite.be.MiteBe2;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;

/**
 * Registers the moon infuser menu type under the mod's namespace; initialize must run before
 * MOON_INFUSER is read, because the field stays null until then.
 */
public final class MoonInfuserMenuTypes {
    private static final ResourceKey<MenuType<?>> MOON_INFUSER_KEY = ResourceKey.create(Registries.MENU, MiteBe2.id("moon_infuser"));

    public static MenuType<MoonInfuserMenu> MOON_INFUSER;

    private MoonInfuserMenuTypes() {}

    public static void initialize() {
        // The factory reads MOON_INFUSER when a menu is created, not when the lambda is built, so
        // it sees the registered instance even though the field is assigned afterwards.
        MenuType<MoonInfuserMenu> moonInfuser = new MenuType<>(
                (containerId, inventory) -> new MoonInfuserMenu(MOON_INFUSER, containerId, inventory),
                FeatureFlags.VANILLA_SET
        );
        MOON_INFUSER = Registry.register(BuiltInRegistries.MENU, MOON_INFUSER_KEY, moonInfuser);
    }
}
