// Stand-in for the Homeostatic mod, written from this mod's calls: its client initializer puts its water bar, its
// wetness overlay and its temperature globe on the HUD.
package homeostatic.client;

import homeostatic.overlay.TemperatureGlobeOverlay;
import homeostatic.overlay.WetnessOverlay;
import homeostatic.platform.Services;
import homeostatic.util.WaterHelper;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

public class HomeostaticClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        HudElementRegistry.attachElementBefore(VanillaHudElements.CHAT, Identifier.fromNamespaceAndPath("homeostatic", "water"),
                (graphics, delta) -> {
                    Minecraft mc = Minecraft.getInstance();
                    Services.PLATFORM.getWaterCapabilty(mc.player).ifPresent(water -> WaterHelper.drawWaterBar(graphics, water.getWaterLevel()));
                });
        HudElementRegistry.attachElementBefore(VanillaHudElements.CHAT, Identifier.fromNamespaceAndPath("homeostatic", "wetness"),
                (graphics, delta) -> {
                    Minecraft mc = Minecraft.getInstance();
                    new WetnessOverlay().render(graphics, mc, mc.player.blockPosition(), 427, 240);
                });
        HudElementRegistry.attachElementBefore(VanillaHudElements.CHAT, Identifier.fromNamespaceAndPath("homeostatic", "temperature"),
                (graphics, delta) -> new TemperatureGlobeOverlay().render(graphics, Minecraft.getInstance()));
    }
}
