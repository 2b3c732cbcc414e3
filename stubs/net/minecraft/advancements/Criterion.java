// Stand-in for Minecraft, written from this mod's calls: one criterion of an advancement, named by its trigger.
package net.minecraft.advancements;

public record Criterion<T>(String trigger) {
}
