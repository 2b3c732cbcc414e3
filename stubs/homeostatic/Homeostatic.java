// Stand-in for the Homeostatic mod, written from this mod's calls: its initializer keeps each player's water and
// temperature data, and every second works out the temperature around each player from where they stand; its armour
// component carries a piece's enhancements as a tag.
package homeostatic;

import homeostatic.common.temperature.EnvironmentData;
import homeostatic.common.temperature.TemperatureData;
import homeostatic.common.water.WaterData;
import homeostatic.platform.Services;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.component.CustomData;

public class Homeostatic implements ModInitializer {
    public static final String MOD_ID = "homeostatic";
    public static final AttachmentType<WaterData> WATER =
            AttachmentRegistry.create(Identifier.fromNamespaceAndPath(MOD_ID, "water"), builder -> builder.copyOnDeath());
    public static final AttachmentType<TemperatureData> TEMPERATURE =
            AttachmentRegistry.create(Identifier.fromNamespaceAndPath(MOD_ID, "temperature"), builder -> builder.copyOnDeath());
    /** The armour enhancements a piece carries (radiation protection among them), as a tag. */
    public static final DataComponentType<CustomData> ARMOR = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.fromNamespaceAndPath(MOD_ID, "armor"), DataComponentType.<CustomData>builder().build());
    private static final int UPDATE_INTERVAL_TICKS = 20;

    @Override
    public void onInitialize() {
        ServerTickEvents.END_SERVER_TICK.register(Homeostatic::tick);
    }

    private static void tick(MinecraftServer server) {
        if (server.getTickCount() % UPDATE_INTERVAL_TICKS != 0) {
            return;
        }
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            Services.PLATFORM.getWaterCapabilty(player);
            ServerLevel level = (ServerLevel) player.level();
            BlockPos pos = player.blockPosition();
            EnvironmentData environment = new EnvironmentData(player, pos, level.getBiome(pos), level);
            ((TemperatureData) Services.PLATFORM.getTemperatureData(player).orElseThrow()).update(environment);
        }
    }
}
