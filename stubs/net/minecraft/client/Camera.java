// Stand-in for Minecraft's client, written from this mod's calls: the camera sits at the local player's eyes, looking
// where the player looks.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public class Camera {
    private Vec3 position = Vec3.ZERO;
    private final Quaternionf rotation = new Quaternionf();

    public void setup(Entity entity) {
        position = new Vec3(entity.getX(), entity.getY() + entity.getEyeHeight(), entity.getZ());
        rotation.rotationYXZ((float) Math.PI - (float) Math.toRadians(entity.getYRot()), (float) -Math.toRadians(entity.getXRot()), 0.0F);
    }

    /** Which way the camera looks, turned as the entity's head. */
    public Quaternionf rotation() {
        return rotation;
    }

    public Vec3 position() {
        return position;
    }
}
