// Stand-in for Minecraft, written from this mod's calls: the server's command dispatcher with the host commands the
// mod builds on (/tick step, /give, /data get, /time set, /setblock, /experience add and its xp alias), then every mod's
// registration callback.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.network.chat.Component;
import net.minecraft.server.commands.DamageCommand;
import net.minecraft.server.commands.ParticleCommand;
import net.minecraft.server.commands.WeatherCommand;
import net.minecraft.server.commands.EffectCommands;
import net.minecraft.server.commands.DataCommands;
import net.minecraft.server.commands.ExperienceCommand;
import net.minecraft.server.commands.ExecuteCommand;
import net.minecraft.server.commands.GameRuleCommand;
import net.minecraft.server.commands.GiveCommand;
import net.minecraft.server.commands.ItemCommands;
import net.minecraft.server.commands.SetBlockCommand;
import net.minecraft.server.commands.KillCommand;
import net.minecraft.server.commands.AdvancementCommands;
import net.minecraft.server.commands.LootCommand;
import net.minecraft.server.commands.TeleportCommand;
import net.minecraft.server.commands.SummonCommand;
import net.minecraft.server.commands.FillBiomeCommand;
import net.minecraft.server.commands.PlaceCommand;
import net.minecraft.server.commands.TimeCommand;
import net.minecraft.server.permissions.PermissionCheck;

/**
 * Registers only these host commands before the Fabric callback, so any other vanilla command
 * fails to parse here.
 */
public class Commands {
    public static final PermissionCheck LEVEL_GAMEMASTERS = new PermissionCheck(2);

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands(CommandSelection selection, CommandBuildContext context) {
        dispatcher.register(literal("tick").requires(source -> LEVEL_GAMEMASTERS.check(source.permissions())).then(literal("step")
                .then(RequiredArgumentBuilder.<CommandSourceStack, Integer>argument("time", IntegerArgumentType.integer(1))
                        .executes(c -> {
                            int ticks = IntegerArgumentType.getInteger(c, "time");
                            // Ticks run at once here, while the game only steps a frozen game and
                            // spreads the steps over later ticks.
                            for (int i = 0; i < ticks; i++) {
                                c.getSource().getServer().tickServer();
                            }
                            c.getSource().sendSuccess(() -> Component.literal("Stepped " + ticks + " tick(s)"), true);
                            return ticks;
                        }))));
        ExperienceCommand.register(dispatcher);
        TimeCommand.register(dispatcher);
        WeatherCommand.register(dispatcher);
        TeleportCommand.register(dispatcher);
        EffectCommands.register(dispatcher);
        GiveCommand.register(dispatcher);
        ItemCommands.register(dispatcher);
        KillCommand.register(dispatcher);
        DataCommands.register(dispatcher);
        SetBlockCommand.register(dispatcher);
        FillBiomeCommand.register(dispatcher);
        PlaceCommand.register(dispatcher);
        DamageCommand.register(dispatcher);
        SummonCommand.register(dispatcher);
        ExecuteCommand.register(dispatcher);
        LootCommand.register(dispatcher);
        AdvancementCommands.register(dispatcher);
        GameRuleCommand.register(dispatcher);
        ParticleCommand.register(dispatcher);
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, context, selection);
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    /** Runs a typed command line; a syntax error goes back to the source as a failure. */
    public void performPrefixedCommand(CommandSourceStack source, String command) {
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }

    public enum CommandSelection {
        ALL,
        DEDICATED,
        INTEGRATED
    }
}
