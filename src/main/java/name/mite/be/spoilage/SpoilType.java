/*
 * Sorts food stacks into spoil types by item tag, each with a lifetime in days and the item it
 * rots into. The never-spoils tag is checked first and overrides all others; after it, the first
 * matching type in declaration order wins.
 */
package name.mite.be.spoilage;

import java.util.function.Supplier;

import name.mite.be.MiteBe2;
import name.mite.be.item.ModItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * What a food spoils into, and how long it keeps, chosen by an item tag per type.
 */
public enum SpoilType {
    /**
     * Raw meat keeps 5 days, 5 × 24000 = 120000 ticks, then becomes rotten flesh.
     */
    RAW_MEAT("raw_meat", 5, () -> Items.ROTTEN_FLESH),
    COOKED_MEAT("cooked_meat", 10, () -> Items.ROTTEN_FLESH),
    DISHES("dishes", 10, () -> ModItems.ORGANIC_WASTE),
    PRODUCE("produce", 10, () -> ModItems.ORGANIC_WASTE),
    ;

    public static final long DAY_TICKS = 24000L;

    /** Anything in this tag never spoils, regardless of which other tag it carries. */
    public static final TagKey<Item> NEVER_SPOILS = TagKey.create(Registries.ITEM, MiteBe2.id("spoilage/never"));

    private final TagKey<Item> tag;
    private final int days;
    private final Supplier<Item> result;

    SpoilType(String name, int days, Supplier<Item> result) {
        // The tag sits under spoilage in the mod's namespace, so raw_meat becomes
        // spoilage/raw_meat.
        this.tag = TagKey.create(Registries.ITEM, MiteBe2.id("spoilage/" + name));
        this.days = days;
        this.result = result;
    }

    public int days() {
        return days;
    }

    public long lifetimeTicks() {
        // days is widened to long by DAY_TICKS, so the product is computed in long arithmetic.
        return days * DAY_TICKS;
    }

    public Item result() {
        return result.get();
    }

    /**
     * Returns null for an empty stack, a never-spoiling item, or one in no type's tag.
     */
    public static SpoilType of(ItemStack stack) {
        if (stack.isEmpty() || stack.is(NEVER_SPOILS)) return null;
        for (SpoilType type : values()) {
            if (stack.is(type.tag)) return type;
        }
        return null;
    }
}
