// Stand-in for Minecraft, written from this mod's calls: a permission a command asks for, as a minimum op level.
package net.minecraft.server.permissions;

public record PermissionCheck(int level) {
    public boolean check(PermissionSet permissions) {
        return permissions.level() >= level;
    }
}
