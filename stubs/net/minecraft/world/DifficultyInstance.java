// Stand-in for Minecraft, written from this mod's calls: the local ("regional") difficulty at a place. It grows from
// 0.75 with the world's age, the time players spent in the chunk and the moon's brightness, times the difficulty.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;
    private final float effectiveDifficulty;

    public DifficultyInstance(Difficulty base, long totalGameTime, long localGameTime, float moonBrightness) {
        this.base = base;
        this.effectiveDifficulty = calculate(base, totalGameTime, localGameTime, moonBrightness);
    }

    private static float calculate(Difficulty base, long totalGameTime, long localGameTime, float moonBrightness) {
        if (base == Difficulty.PEACEFUL) {
            return 0.0F;
        }
        float worldAge = Math.clamp((totalGameTime - 72000.0F) / 1440000.0F, 0.0F, 1.0F) * 0.25F;
        float local = Math.clamp(localGameTime / 3600000.0F, 0.0F, 1.0F) * (base == Difficulty.HARD ? 1.0F : 0.75F);
        local += Math.clamp(moonBrightness * 0.25F, 0.0F, worldAge);
        if (base == Difficulty.EASY) {
            local *= 0.5F;
        }
        return base.getId() * (0.75F + worldAge + local);
    }

    public Difficulty getDifficulty() {
        return base;
    }

    public float getEffectiveDifficulty() {
        return effectiveDifficulty;
    }

    /** How far past 2.0 the local difficulty is, from 0 to 1 at 4.0: what makes gear and loot pickup likelier. */
    public float getSpecialMultiplier() {
        return effectiveDifficulty < 2.0F ? 0.0F : effectiveDifficulty > 4.0F ? 1.0F : (effectiveDifficulty - 2.0F) / 2.0F;
    }
}
