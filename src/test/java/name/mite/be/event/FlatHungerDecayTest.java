package name.mite.be.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FlatHungerDecayTest {
    private final MinecraftServer server = Main.start();
    private final ServerPlayer player = server.getPlayerList().getPlayers().getFirst();

    @AfterEach
    void stop() {
        server.stopServer();
    }

    private void walk(int ticks) {
        for (int i = 0; i < ticks; i++) {
            player.setPos(player.position().x() + 0.2, 64, 0);
            server.tickServer();
        }
    }

    @Test
    void aMovingPlayerLosesOneFoodPointAndThreeSaturationEveryTwoMinutes() {
        FoodData food = player.getFoodData();
        walk(2399);
        assertEquals(20, food.getFoodLevel());

        walk(1);
        assertEquals(19, food.getFoodLevel());
        assertEquals(2.0F, food.getSaturationLevel());

        walk(2400);
        assertEquals(18, food.getFoodLevel());
        assertEquals(0.0F, food.getSaturationLevel());
    }

    @Test
    void anIdleOrCreativePlayerKeepsTheirFood() {
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/tick step 2400");
        assertEquals(20, player.getFoodData().getFoodLevel());

        player.setGameMode(GameType.CREATIVE);
        walk(2400);
        assertEquals(20, player.getFoodData().getFoodLevel());
    }
}
