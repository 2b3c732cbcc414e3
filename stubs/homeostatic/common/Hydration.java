// Stand-in for the Homeostatic mod, written from this mod's calls: the water a drink gives.
package homeostatic.common;

public record Hydration(int amount) {
}
