// Stand-in for Minecraft, written from this mod's calls: who opens or closes a container.
package net.minecraft.world.entity;

public interface ContainerUser {
    LivingEntity getLivingEntity();
}
