/*
 * Tells fridges from freezers; storage picks slowdown, title and menu by it.
 */
package name.mite.be.spoilage;

public enum FoodStorageKind {
    FRIDGE,
    FREEZER
}
