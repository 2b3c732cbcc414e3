// Stand-in for the Homeostatic mod, written from this mod's calls: its water bar, ten drops, each full, half or
// empty for two points of water; and the water each drink gives, by item.
package homeostatic.util;

import java.util.Map;

import homeostatic.common.Hydration;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public final class WaterHelper {
    private static final Identifier EMPTY = Identifier.fromNamespaceAndPath("homeostatic", "water_empty");
    private static final Identifier HALF = Identifier.fromNamespaceAndPath("homeostatic", "water_half");
    private static final Identifier FULL = Identifier.fromNamespaceAndPath("homeostatic", "water_full");

    private static final Map<String, Hydration> DRINKS = Map.of("minecraft:potion", new Hydration(4),
            "farmersdelight:melon_juice", new Hydration(6));

    private WaterHelper() {
    }

    public static Hydration getItemHydration(ItemStack stack) {
        return DRINKS.get(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
    }

    public static void drawWaterBar(GuiGraphicsExtractor graphics, int water) {
        for (int i = 0; i < 10; i++) {
            int points = water - i * 2;
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, points >= 2 ? FULL : points == 1 ? HALF : EMPTY, i * 8, 10, 9, 9);
        }
    }
}
