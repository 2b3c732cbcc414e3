// Stand-in for the Homeostatic mod, written from this mod's calls.
package homeostatic.platform;

import homeostatic.platform.services.IPlatform;

public final class Services {
    public static final IPlatform PLATFORM = new FabricPlatformHelper();

    private Services() {
    }
}
