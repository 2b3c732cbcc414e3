// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft.world.level.block.state;

import java.util.Objects;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;

public abstract class BlockBehaviour {
    private final ResourceKey<Block> id;

    protected BlockBehaviour(Properties properties) {
        this.id = Objects.requireNonNull(properties.id, "Block id not set");
    }

    public ResourceKey<Block> getId() {
        return id;
    }

    public static class Properties {
        private ResourceKey<Block> id;

        public static Properties of() {
            return new Properties();
        }

        public Properties setId(ResourceKey<Block> id) {
            this.id = id;
            return this;
        }
    }
}
