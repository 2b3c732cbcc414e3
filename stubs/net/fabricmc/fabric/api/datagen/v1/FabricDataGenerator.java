// Stand-in for Fabric API, written from this mod's calls: the generator a data generation run hands its entrypoints.
package net.fabricmc.fabric.api.datagen.v1;

public final class FabricDataGenerator {
}
