// Stand-in for Fabric API, written from this mod's calls: the `fabric-datagen` entrypoint, run in a data generation run.
package net.fabricmc.fabric.api.datagen.v1;

public interface DataGeneratorEntrypoint {
    void onInitializeDataGenerator(FabricDataGenerator generator);
}
