// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft.world.effect;

public class MobEffect {
}
