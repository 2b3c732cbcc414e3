/*
 * Ranks workbenches by which tagged crafting results they allow and how fast they craft. Each tier
 * holds a set of permitted requirements. canCraft rejects a result that carries any requirement
 * tag outside that set, and craftingSpeedBonusPercent scales the tier's speed level. The two of
 * methods pick the tier from a block state or from an open menu.
 */
package name.mite.be.workbench;

import java.util.EnumSet;
import java.util.Set;

import name.mite.be.MiteBe2;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public enum WorkbenchTier {
    FLINT(0),
    COPPER(1, Requirement.COPPER),
    IRON(2, Requirement.COPPER, Requirement.IRON),
    GOLD(3, Requirement.COPPER, Requirement.IRON, Requirement.GOLD, Requirement.GOLD_OR_HARDSTONE),
    HARDSTONE(3, Requirement.COPPER, Requirement.IRON, Requirement.HARDSTONE, Requirement.GOLD_OR_HARDSTONE),
    MITHRIL(4, Requirement.COPPER, Requirement.IRON, Requirement.GOLD, Requirement.HARDSTONE, Requirement.GOLD_OR_HARDSTONE, Requirement.DIAMOND, Requirement.MITHRIL),
    NETHERITE(5, Requirement.values()),
    CRAFTER(0, Requirement.COPPER, Requirement.IRON, Requirement.GOLD, Requirement.HARDSTONE, Requirement.GOLD_OR_HARDSTONE);

    private static final double CRAFTING_SPEED_PERCENT_PER_LEVEL = 10.0D;
    public static final TagKey<Block> WORKBENCH_BLOCKS =
            TagKey.create(Registries.BLOCK, MiteBe2.id("workbenches"));

    public enum Requirement {
        COPPER("copper"),
        IRON("iron"),
        GOLD("gold"),
        HARDSTONE("hardstone"),
        GOLD_OR_HARDSTONE("gold_or_hardstone"),
        DIAMOND("diamond"),
        MITHRIL("mithril"),
        NETHERITE("netherite");

        private final TagKey<Item> tag;

        Requirement(String path) {
            this.tag = TagKey.create(Registries.ITEM, MiteBe2.id("workbench_tier/" + path));
        }
    }

    private final Set<Requirement> allowed;
    private final int speedLevel;

    WorkbenchTier(int speedLevel, Requirement... requirements) {
        this.speedLevel = speedLevel;
        // EnumSet.of needs a first element, so the first entry is passed and then the whole array
        // again, and duplicates collapse; an empty array needs noneOf, as FLINT has.
        this.allowed = requirements.length == 0
                ? EnumSet.noneOf(Requirement.class)
                : EnumSet.of(requirements[0], requirements);
    }

    /**
     * Ten percent per level, e.g. IRON at level 2 gives 20.0 and MITHRIL gives 40.0.
     */
    public double craftingSpeedBonusPercent() {
        return speedLevel * CRAFTING_SPEED_PERCENT_PER_LEVEL;
    }

    /**
     * An empty result is always allowed, so an empty output slot never blocks a tier.
     */
    public boolean canCraft(ItemStack result) {
        if (result.isEmpty()) {
            return true;
        }
        // A result may carry several requirement tags and each one must be allowed, e.g. an item
        // tagged both iron and gold fails at IRON because GOLD is not in its set.
        for (Requirement requirement : Requirement.values()) {
            if (result.is(requirement.tag) && !allowed.contains(requirement)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The vanilla crafting table counts as NETHERITE and allows every requirement; any other block
     * that is not a WorkbenchBlock falls back to FLINT.
     */
    public static WorkbenchTier of(BlockState state) {
        if (state.is(Blocks.CRAFTING_TABLE)) {
            return NETHERITE;
        }
        if (state.getBlock() instanceof WorkbenchBlock workbench) {
            return workbench.tier();
        }
        return FLINT;
    }

    /**
     * The player inventory grid is FLINT, and a CraftingMenu reports its own tier through
     * WorkbenchAccess; any other menu gets NETHERITE and so is unrestricted.
     */
    public static WorkbenchTier of(AbstractContainerMenu menu) {
        if (menu instanceof InventoryMenu) {
            return FLINT;
        }
        if (menu instanceof CraftingMenu && menu instanceof WorkbenchAccess access) {
            return access.mitebe2$workbenchTier();
        }
        return NETHERITE;
    }
}
