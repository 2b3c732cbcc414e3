// Stand-in for Alex's Mobs, written from this mod's calls: the mod's initializer registers the mobs this mod names.
package com.github.alexthe666.alexsmobs;

import com.github.alexthe666.alexsmobs.entity.AMEntityRegistry;

import net.fabricmc.api.ModInitializer;

public final class AlexsMobs implements ModInitializer {
    public static final String MODID = "alexsmobs";

    @Override
    public void onInitialize() {
        AMEntityRegistry.initialize();
    }
}
