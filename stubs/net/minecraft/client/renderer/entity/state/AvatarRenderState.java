// Stand-in for Minecraft's client, written from this mod's calls: what a player's renderer reads of them for one frame.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.player.PlayerSkin;

public class AvatarRenderState extends HumanoidRenderState {
    public PlayerSkin skin;
}
