/*
 * Each enum constant pairs a key and a display name with a test on item registry ids. requiredFor
 * maps a crafted result to the first constant whose test matches, in declaration order. Learned
 * keys are kept as a list of strings in a player attachment. canCraft combines the lookup with
 * that list to decide whether a result may be taken.
 */
package name.mite.be.knowledge;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import name.mite.be.MiteBe2;
import name.mite.be.attachment.ModAttachments;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Knowledge books gate the crafting of certain items until the player has
 * learned the matching book.
 */
public enum KnowledgeBook {
    BEDROCK_PULVERIZER("bedrock_pulverizer", "Bedrock Pulverizer", is("mite-be-2", "bedrock_pulverizer")),
    ENDER_EYE("ender_eye", "Eye of Ender", is("minecraft", "ender_eye")),
    ENCHANTING_INFUSER("enchanting_infuser", "Enchanting Infuser", is("enchantinginfuser", "enchanting_infuser")),
    ADVANCED_ENCHANTING_INFUSER("advanced_enchanting_infuser", "Advanced Enchanting Infuser", is("enchantinginfuser", "advanced_enchanting_infuser")),
    /**
     * SCROLLS and WAYSTONES split the waystones namespace on the "_scroll" suffix, so each
     * waystones item matches exactly one of the two.
     */
    SCROLLS("scrolls", "Scrolls", id -> id.getNamespace().equals("waystones") && isScroll(id)),
    WAYSTONES("waystones", "Waystones", id -> id.getNamespace().equals("waystones") && !isScroll(id)),
    WATER_BAG("water_bag", "Water Bag", is("mite-be-2", "water_bag"));

    private final String key;
    private final String displayName;
    private final Predicate<Identifier> unlocks;

    KnowledgeBook(String key, String displayName, Predicate<Identifier> unlocks) {
        this.key = key;
        this.displayName = displayName;
        this.unlocks = unlocks;
    }

    public String key() { return key; }
    public String displayName() { return displayName; }

    public ResourceKey<Item> itemKey() {
        // The book item id is "knowledge_book_" plus the key, e.g. "knowledge_book_water_bag".
        return ResourceKey.create(Registries.ITEM, MiteBe2.id("knowledge_book_" + key));
    }

    private static Predicate<Identifier> is(String namespace, String path) {
        return id -> id.getNamespace().equals(namespace) && id.getPath().equals(path);
    }

    private static boolean isScroll(Identifier id) {
        return id.getPath().endsWith("_scroll");
    }

    /** The single book a result is gated behind, or {@code null} for a free craft. */
    public static KnowledgeBook requiredFor(ItemStack result) {
        if (result == null || result.isEmpty()) return null;
        Identifier id = BuiltInRegistries.ITEM.getKey(result.getItem());
        for (KnowledgeBook book : values()) {
            // The first match wins, so if two tests ever overlapped, the constant declared earlier
            // would decide.
            if (book.unlocks.test(id)) return book;
        }
        return null;
    }

    public boolean isLearnedBy(Player player) {
        return player.getAttachedOrElse(ModAttachments.LEARNED_KNOWLEDGE_BOOKS, List.of())
                .contains(key);
    }

    public void learn(Player player) {
        // The stored list is copied into an ArrayList first, since the fallback List.of() is
        // immutable and cannot be added to.
        List<String> learned = new ArrayList<>(
                player.getAttachedOrElse(ModAttachments.LEARNED_KNOWLEDGE_BOOKS, List.of()));
        if (!learned.contains(key)) {
            learned.add(key);
            // An immutable copy is stored; a key already present is never added twice.
            player.setAttached(ModAttachments.LEARNED_KNOWLEDGE_BOOKS, List.copyOf(learned));
        }
    }

    /** Gate check for the craft-result slot; free items pass untouched. */
    public static boolean canCraft(Player player, ItemStack result) {
        KnowledgeBook book = requiredFor(result);
        // With a null player, gated results are refused while free ones still pass.
        return book == null || (player != null && book.isLearnedBy(player));
    }
}
