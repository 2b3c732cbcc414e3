/*
 * Registers the /weatherevents command, which is available only to sources that pass
 * CommandsDisabled.canUseDebugCommands. The bare form prints the current day, the active sky event
 * and the rain kind, then a countdown for each scheduled event. The stop and set subcommands
 * either force an event through WeatherEvents or move the overworld clock to the next blood moon,
 * Blue Moon or Dead Sun start. Every countdown is measured from the overworld clock time and
 * formatted by line.
 */
package name.mite.be.command;

import com.mojang.brigadier.context.CommandContext;

import name.mite.be.event.BloodMoonMobs;
import name.mite.be.event.BlueMoonSchedule;
import name.mite.be.event.CommandsDisabled;
import name.mite.be.event.DeadSunSchedule;
import name.mite.be.event.WeatherEvents;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;

/** {@code /weatherevents} -- reports upcoming world events and can force or jump to them. */
public final class WeatherEventsCommand {
	/**
	 * Limits how many days ahead of today the fog scan looks; a fog not scheduled within this span
	 * is reported as none.
	 */
	private static final long SEARCH_DAYS = 2000L;

	private WeatherEventsCommand() {}

	public static void initialize() {
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
				dispatcher.register(Commands.literal("weatherevents")
						.requires(CommandsDisabled::canUseDebugCommands)
						.executes(WeatherEventsCommand::report)
						.then(Commands.literal("stop").executes(context -> {
							WeatherEvents.stopAll(context.getSource().getServer());
							return ok(context, "Stopped all weather events for now.");
						}))
						.then(Commands.literal("set")
								.then(Commands.literal("fullfog").executes(context -> sky(context, WeatherEvents.FULL_FOG)))
								.then(Commands.literal("blackfog").executes(context -> sky(context, WeatherEvents.BLACK_FOG)))
								.then(Commands.literal("redfog").executes(context -> sky(context, WeatherEvents.RED_FOG)))
								.then(Commands.literal("poisonrain").executes(context -> {
									WeatherEvents.forcePoisonRain(context.getSource().getServer());
									return ok(context, "Poison rain started.");
								}))
								.then(Commands.literal("dialogue").executes(context -> {
									WeatherEvents.forceDialogue();
									return ok(context, "Dialogue started.");
								}))
								.then(Commands.literal("bloodmoon").executes(context -> jump(context, "blood moon", BloodMoonMobs.nextStartTick(now(context)))))
								.then(Commands.literal("bluemoon").executes(context -> jump(context, "Blue Moon", BlueMoonSchedule.nextStartTick(now(context)))))
								.then(Commands.literal("deadsun").executes(context -> jump(context, "Dead Sun", DeadSunSchedule.nextStartTick(now(context)))))
						)));
	}

	private static long now(CommandContext<CommandSourceStack> context) {
		return context.getSource().getServer().overworld().getOverworldClockTime();
	}

	private static int ok(CommandContext<CommandSourceStack> context, String message) {
		context.getSource().sendSuccess(() -> Component.literal(message), true);
		return 1;
	}

	/**
	 * The hours figure is skyLength divided by 1000 and truncated, so a length of 6500 ticks is
	 * reported as 6 in-game hours.
	 */
	private static int sky(CommandContext<CommandSourceStack> context, int sky) {
		WeatherEvents.forceSky(context.getSource().getServer(), sky);
		return ok(context, WeatherEvents.skyName(sky) + " started for "
				+ (WeatherEvents.skyLength(sky) / 1000L) + " in-game hours.");
	}

	/**
	 * Sets the overworld's default clock to targetTick outright rather than adding to it, and
	 * throws IllegalStateException if the dimension type has no default clock.
	 */
	private static int jump(CommandContext<CommandSourceStack> context, String label, long targetTick) {
		var server = context.getSource().getServer();
		var overworld = server.overworld();
		var clock = overworld.dimensionTypeRegistration().value().defaultClock()
				.orElseThrow(() -> new IllegalStateException("Overworld has no default clock"));
		server.clockManager().setTotalTicks(clock, targetTick);
		return ok(context, "Jumped the clock to the start of the next " + label + ".");
	}

	private static int report(CommandContext<CommandSourceStack> context) {
		var server = context.getSource().getServer();
		ServerLevel overworld = server.overworld();
		long now = overworld.getOverworldClockTime();
		long seed = overworld.getSeed();
		// floorDiv rounds toward negative infinity, matching the day label that line computes for
		// event starts.
		long today = Math.floorDiv(now, WeatherEvents.DAY);

		send(context, "Day " + today + " | active sky event: " + WeatherEvents.skyName(WeatherEvents.activeSky())
				+ " | rain: " + (overworld.getWeatherData().isRaining()
						? (WeatherEvents.isPoisonRain(server) ? "POISON" : "normal") : "none"));

		send(context, line("Blood moon", BloodMoonMobs.isBloodMoon(now), BloodMoonMobs.nextStartTick(now), now));
		send(context, line("Blue Moon", BlueMoonSchedule.isBlueMoon(now), BlueMoonSchedule.nextStartTick(now), now));
		send(context, line("Dead Sun", DeadSunSchedule.isDeadSun(now), DeadSunSchedule.nextStartTick(now), now));

		for (int sky = WeatherEvents.FULL_FOG; sky <= WeatherEvents.RED_FOG; sky++) {
			long next = -1;
			// A day counts only if its scheduled fog has not already ended, so a fog that started
			// earlier but is still running is found as the next one.
			for (long day = today; day < today + SEARCH_DAYS; day++) {
				if (WeatherEvents.scheduledSky(seed, day) == sky
						&& WeatherEvents.skyStart(sky, day) + WeatherEvents.skyLength(sky) > now) {
					next = WeatherEvents.skyStart(sky, day);
					break;
				}
			}
			// When this fog is the active sky, line prints that it is happening right now instead
			// of a countdown.
			boolean active = WeatherEvents.activeSky() == sky;
			send(context, next < 0
					? WeatherEvents.skyName(sky) + ": none in the next " + SEARCH_DAYS + " days."
					: line(WeatherEvents.skyName(sky), active, next, now));
		}

		long nextDialogue = -1;
		for (long day = today; day < today + 10000L; day++) {
			// Each day's dialogue trigger is 18000 ticks after that day's start; only triggers
			// strictly after now are accepted, and the search covers 10000 days.
			long trigger = day * WeatherEvents.DAY + 18000L;
			if (trigger > now && WeatherEvents.scheduledDialogue(seed, day)) {
				nextDialogue = trigger;
				break;
			}
		}
		send(context, nextDialogue < 0 ? "Dialogue: none found."
				: line("Dialogue", false, nextDialogue, now));
		send(context, "Poison rain: 1 in 5 rain periods, rolled when rain starts.");
		return 1;
	}

	private static void send(CommandContext<CommandSourceStack> context, String text) {
		context.getSource().sendSuccess(() -> Component.literal(text), false);
	}

	private static String line(String label, boolean active, long nextStart, long now) {
		if (active) return label + ": happening right now.";
		// Clamping to zero keeps a start that has already passed from printing a negative
		// countdown; for a gap of one DAY plus 6500 ticks, this prints 1 day(s) 6 hour(s).
		long ticks = Math.max(0, nextStart - now);
		return label + ": in " + (ticks / WeatherEvents.DAY) + " day(s) " + ((ticks % WeatherEvents.DAY) / 1000L)
				+ " hour(s) (day " + Math.floorDiv(nextStart, WeatherEvents.DAY) + ").";
	}
}
