// Stand-in for Fabric API, written from this mod's calls: the HUD's elements in drawing order. The game's own
// elements hold their place in the order; their drawing (the chat) is the printed output itself.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private static final List<Identifier> ORDER = new ArrayList<>(List.of(VanillaHudElements.CHAT));
    private static final Map<Identifier, HudElement> ELEMENTS = new LinkedHashMap<>();

    private HudElementRegistry() {
    }

    public static void attachElementBefore(Identifier beforeThis, Identifier id, HudElement element) {
        int at = ORDER.indexOf(beforeThis);
        if (at < 0 || ELEMENTS.putIfAbsent(id, element) != null) {
            throw new IllegalArgumentException("Cannot attach HUD element " + id + " before " + beforeThis);
        }
        ORDER.add(at, id);
    }

    /** Draws every element of the HUD, in order. */
    public static void renderAll(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        for (Identifier id : ORDER) {
            HudElement element = ELEMENTS.get(id);
            if (element != null) {
                element.render(graphics, deltaTracker);
            }
        }
    }
}
