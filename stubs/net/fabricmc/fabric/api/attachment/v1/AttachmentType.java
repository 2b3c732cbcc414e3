// Stand-in for Fabric API, written from this mod's calls: an attachment type is its id and its options.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import net.minecraft.resources.Identifier;

public record AttachmentType<A>(Identifier identifier, Codec<A> persistenceCodec, boolean copyOnDeath) {
    public boolean isPersistent() {
        return persistenceCodec != null;
    }
}
