// Stand-in for Minecraft, written from this mod's calls: the resources a data load reads (named in a mixin's signature).
package net.minecraft.server.packs.resources;

public interface ResourceManager {
}
