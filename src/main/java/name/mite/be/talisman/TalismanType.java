/*
 * Lists every talisman and artifact kind with its id, artifact flag, tooltip effect text and glint
 * flag, and for some, a supplier of an existing item it is tied to. The shorter constructors fill
 * in defaults and pass everything to the full one. By default glint matches the artifact flag and
 * there is no supplier. A boolean fourth argument overrides only the glint, and a supplier fourth
 * argument forces glint to false.
 */
package name.mite.be.talisman;

import java.util.function.Supplier;

import name.mite.be.item.ModItems;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public enum TalismanType {
    ZOMBIE("zombie_talisman", false, "-10% damage from zombies"),
    SKELETON("skeleton_talisman", false, "-10% projectile damage"),
    SPIDER("spider_talisman", false, "-10% damage from spiders"),
    CREEPER("creeper_talisman", false, "-10% explosion damage"),
    GUARDIAN("guardian_talisman", false, "Reduces Mining Fatigue III to II"),
    BUNNY("bunny_talisman", false, "+5% speed"),
    BLAZE("blaze_talisman", false, "+5 safe fall distance"),
    IRON_GOLEM("iron_golem_talisman", false, "+1 armor toughness"),
    BRUTE("brute_talisman", false, "+1 armor toughness"),
    BREEZE("breeze_talisman", false, "+1 step height"),
    MOOSHROOM("mooshroom_talisman", false, "+1 saturation every 45s"),
    BAT("bat_talisman", false, "Bats are passive in the Deep Underworld"),
    WITCH("witch_artifact", true, "Immune to poison"),
    ROTTEN("rotten_artifact", true, "-10% damage from zombies"),
    BONE("bone_artifact", true, "-10% projectile damage"),
    TARANTULA("tarantula_artifact", true, "+1 attack damage"),
    EXPLOSIVE("explosive_artifact", true, "-10% explosion damage"),
    ENDER("ender_artifact", true, "No ender pearl damage"),
    REDSTONE("redstone_artifact", true, "Heal up to 5 hearts while sleeping"),
    LAPIS("lapis_artifact", true, "+5 XP per mineral used for XP"),
    /**
     * CORRUPTED has empty effect text; TalismanItem prints its own lines for this type instead.
     */
    CORRUPTED("corrupted_artifact", true, ""),
    DIAMOND("diamond_artifact", true, "+5 XP per mineral used for XP"),
    GOLDEN("golden_artifact", true, "Golden apples heal 1 extra heart"),
    ENCHANTED_GOLDEN("enchanted_golden_artifact", true, "Golden apples heal 2 extra hearts"),
    OBSIDIAN_TALISMAN("obsidian_talisman", false, "+1 mining efficiency"),
    ELEMENTAL_OBSIDIAN_ARTIFACT("elemental_obsidian_artifact", true, "+1 reach without a tool"),
    IRON("iron_artifact", true, "Shields last 10x longer"),
    ECHO("echo_artifact", true, "+40% sneaking and crawling speed"),
    AMETHYST("amethyst_artifact", true, "Amethyst grows 2x faster within 2 chunks"),
    HARDSTONE("hardstone_artifact", true, "Mobs have greatly decreased detection range against you in the Deep Underworld"),
    LAVA("lava_talisman", false, "Permanent fire resistance"),
    EMERALD("emerald_artifact", true, "Allows villagers to breed while carried"),
    /**
     * KNOWLEDGE is the only non-artifact with a glint, set through the boolean constructor.
     */
    KNOWLEDGE("knowledge_book_talisman", false, "Shows advanced item tooltips", true),
    /**
     * The item is fetched through the supplier each time vanillaItem() is called, not when the
     * enum is created.
     */
    HEART_OF_THE_SEA("heart_of_the_sea", false, "Breathe underwater for 20s after diving in", () -> Items.HEART_OF_THE_SEA),
    EXPERIENCE_BOTTLE("experience_bottle", false, "+10% experience from orbs", () -> Items.EXPERIENCE_BOTTLE),
    NETHER_STAR("nether_star", false, "-20% damage from wither skeletons; Crimson Mosquitoes and Soul Vultures are passive", () -> Items.NETHER_STAR),
    HEAVY_CORE("heavy_core", false, "+1 armor", () -> Items.HEAVY_CORE),
    /**
     * DRAGON_EGG is an artifact but has no glint, because the supplier constructor forces glint to
     * false.
     */
    DRAGON_EGG("dragon_egg", true, "-1% damage from all sources", () -> Items.DRAGON_EGG),
    /**
     * isVanilla() only checks for a supplier, so it is true here too, although the item comes from
     * ModItems rather than Items.
     */
    RITUAL_KNIFE("ritual_knife", false, "Regenerate 1 second faster", () -> ModItems.RITUAL_KNIFE),
    SIFT_CORE("sift_core", false, "Survive a fatal hit with half a heart (not explosions)");

    /**
     * The bare lowercase name, such as zombie_talisman.
     */
    private final String id;
    private final boolean artifact;
    private final String effect;
    private final boolean glint;
    private final Supplier<Item> vanillaItem;

    TalismanType(String id, boolean artifact, String effect) {
        this(id, artifact, effect, artifact, null);
    }

    TalismanType(String id, boolean artifact, String effect, boolean glint) {
        this(id, artifact, effect, glint, null);
    }

    TalismanType(String id, boolean artifact, String effect, Supplier<Item> vanillaItem) {
        this(id, artifact, effect, false, vanillaItem);
    }

    TalismanType(String id, boolean artifact, String effect, boolean glint, Supplier<Item> vanillaItem) {
        this.id = id;
        this.artifact = artifact;
        this.effect = effect;
        this.glint = glint;
        this.vanillaItem = vanillaItem;
    }

    public boolean glint() {
        return glint;
    }

    public boolean isVanilla() {
        // True for exactly the six entries built with a supplier.
        return vanillaItem != null;
    }

    public Item vanillaItem() {
        // Returns null for entries without a supplier; callers can check isVanilla() first to
        // avoid the null.
        return vanillaItem == null ? null : vanillaItem.get();
    }

    public String id() {
        return id;
    }

    public boolean artifact() {
        return artifact;
    }

    public String effect() {
        return effect;
    }
}
