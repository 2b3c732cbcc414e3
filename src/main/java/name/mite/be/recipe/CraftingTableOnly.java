package name.mite.be.recipe;

/** Marks a crafting recipe that cannot be made in the player's 2x2 inventory grid, only at a table or workbench. */
public interface CraftingTableOnly {
}
