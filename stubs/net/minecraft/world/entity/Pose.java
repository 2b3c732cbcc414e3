// Stand-in for Minecraft, written from this mod's calls: the posture an entity's body is in.
package net.minecraft.world.entity;

public enum Pose {
    STANDING, FALL_FLYING, SLEEPING, SWIMMING, CROUCHING
}
