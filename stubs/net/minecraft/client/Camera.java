// Stand-in for Minecraft's client, written from this mod's calls: the camera sits at the local player's eyes.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.ZERO;

    public void setup(Entity entity) {
        position = new Vec3(entity.getX(), entity.getY() + entity.getEyeHeight(), entity.getZ());
    }

    public Vec3 position() {
        return position;
    }
}
