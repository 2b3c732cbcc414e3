// Stand-in for Minecraft, written from this mod's calls: a kind of damage, named by its message id.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
