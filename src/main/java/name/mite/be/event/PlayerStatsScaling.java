package name.mite.be.event;

import name.mite.be.MiteBe2;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Grows player stats every 10 levels:
 *
 * - Max hearts: starts at 3, +1 every 10 levels, hard cap of 10.
 *
 */
public final class PlayerStatsScaling
{
	private static final Identifier MAX_HEALTH_MODIFIER_ID = MiteBe2.id("level_health_bonus");
	private static final int BASE_HEARTS = 3;
	private static final int MAX_HEARTS = 10;
	private static final int LEVELS_PER_STEP = 10;

	private PlayerStatsScaling() {}

	public static void initialize()
	{
		// Runs for every player on every tick. The modifier is only replaced when its amount
		// changes.
		ServerTickEvents.END_SERVER_TICK.register((MinecraftServer server) ->
		{
			for (ServerPlayer player : server.getPlayerList().getPlayers())
			{
				apply(player);
			}
		});
	}

	/** +1 step every LEVELS_PER_STEP levels. */
	private static void apply(ServerPlayer player)
	{
		// E.g. level 25 gives 2 steps, 5 hearts and 10 health. From level 70 the 10-heart cap
		// applies.
		int steps = player.experienceLevel / LEVELS_PER_STEP;
		applyMaxHealth(player, steps);
	}

	private static void applyMaxHealth(ServerPlayer player, int steps)
	{
		AttributeInstance maxHealthAttribute = player.getAttribute(Attributes.MAX_HEALTH);
		if (maxHealthAttribute == null) return;

		// Target health value = 3 base hearts + 1 per level step, capped at 10 hearts.
		// dont forget that health is *2, not *1 of the heart
		double desiredMaxHealth = Math.min(BASE_HEARTS + steps, MAX_HEARTS) * 2.0;
		// The bonus is relative to the base value, so with the vanilla base of 20 a level-0 player
		// gets -14, i.e. 6 health.
		double bonus = desiredMaxHealth - maxHealthAttribute.getBaseValue();

		// only touch when the bonus actually changed, to avoid pointless attribute churn
		AttributeModifier existing = maxHealthAttribute.getModifier(MAX_HEALTH_MODIFIER_ID);
		if (existing == null || existing.amount() != bonus)
		{
			// Read before the swap so the difference below measures only this change.
			double oldMaxHealth = maxHealthAttribute.getValue();
			maxHealthAttribute.removeModifier(MAX_HEALTH_MODIFIER_ID);
			maxHealthAttribute.addPermanentModifier(new AttributeModifier(MAX_HEALTH_MODIFIER_ID, bonus, AttributeModifier.Operation.ADD_VALUE));

			// a real level-up hands over its extra heart
			double gained = maxHealthAttribute.getValue() - oldMaxHealth;
			// A drop in max health is not subtracted here; the clamp below handles it.
			if (gained > 0) player.setHealth((float) (player.getHealth() + gained));
		}
		// never sit above the ceiling, e.g. straight after levels are spent
		if (player.getHealth() > maxHealthAttribute.getValue())
		{
			player.setHealth((float) maxHealthAttribute.getValue());
		}
	}

}
