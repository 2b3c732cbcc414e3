// Stand-in for Minecraft, written from this mod's calls: the enchantments on a stack, each with its level.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.Holder;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());

    public int getLevel(Holder<Enchantment> enchantment) {
        return levels.getOrDefault(enchantment, 0);
    }

    /** Each enchantment with its level. */
    public Set<Object2IntMap.Entry<Holder<Enchantment>>> entrySet() {
        return new Object2IntLinkedOpenHashMap<>(levels).object2IntEntrySet();
    }

    /** A copy with the enchantment at {@code level} (kept at the higher level already there). */
    public ItemEnchantments with(Holder<Enchantment> enchantment, int level) {
        Map<Holder<Enchantment>, Integer> copy = new LinkedHashMap<>(levels);
        copy.merge(enchantment, level, Math::max);
        return new ItemEnchantments(Map.copyOf(copy));
    }

    /** The enchantments as they are being changed, by the anvil. */
    public static class Mutable {
        private final Map<Holder<Enchantment>, Integer> levels;

        public Mutable(ItemEnchantments enchantments) {
            levels = new LinkedHashMap<>(enchantments.levels());
        }

        public int getLevel(Holder<Enchantment> enchantment) {
            return levels.getOrDefault(enchantment, 0);
        }

        /** Sets the level; 0 or below takes the enchantment off. */
        public void set(Holder<Enchantment> enchantment, int level) {
            // Any positive level is kept as given here, while Minecraft caps a set level at 255.
            if (level <= 0) {
                levels.remove(enchantment);
            } else {
                levels.put(enchantment, level);
            }
        }

        public ItemEnchantments toImmutable() {
            return levels.isEmpty() ? EMPTY : new ItemEnchantments(Map.copyOf(levels));
        }
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        levels.forEach((enchantment, level) -> text.append(text.length() > 1 ? ", " : "")
                .append(enchantment.unwrapKey().map(key -> key.identifier().toString()).orElse("?")).append(": ").append(level));
        return text.append('}').toString();
    }
}
