// Stand-in for Minecraft, written from this mod's calls: the permissions a command source holds, as an op level.
package net.minecraft.server.permissions;

public record PermissionSet(int level) {
}
