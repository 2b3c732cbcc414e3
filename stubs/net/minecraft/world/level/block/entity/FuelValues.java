// Stand-in for Minecraft, written from this mod's calls: how many ticks each furnace fuel burns.
package net.minecraft.world.level.block.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class FuelValues {
    private final Map<Predicate<ItemStack>, Integer> values = new LinkedHashMap<>();

    /** The fuels the start's furnaces are fed with. */
    public static FuelValues vanillaBurnTimes() {
        // Lists only these four; Minecraft's table has many more fuels.
        FuelValues fuel = new FuelValues();
        fuel.values.put(stack -> stack.is(Items.LAVA_BUCKET), 20000);
        fuel.values.put(stack -> stack.is(Items.COAL) || stack.is(Items.CHARCOAL), 1600);
        fuel.values.put(stack -> stack.is(ItemTags.LOGS) || stack.is(ItemTags.PLANKS), 300);
        fuel.values.put(stack -> stack.is(Items.STICK), 100);
        return fuel;
    }

    public int burnDuration(ItemStack stack) {
        return values.entrySet().stream().filter(entry -> entry.getKey().test(stack)).mapToInt(Map.Entry::getValue).findFirst().orElse(0);
    }

    public boolean isFuel(ItemStack stack) {
        return burnDuration(stack) > 0;
    }
}
