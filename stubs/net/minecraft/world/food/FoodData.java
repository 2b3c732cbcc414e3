// Stand-in for Minecraft, written from this mod's calls: exhaustion past 4 takes a point of saturation, or of food
// when saturation is gone.
package net.minecraft.world.food;

import net.minecraft.world.entity.player.Player;

public class FoodData {
    private static final float EXHAUSTION_PER_POINT = 4.0F;

    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float getSaturationLevel() {
        return saturationLevel;
    }

    public void setSaturation(float saturationLevel) {
        this.saturationLevel = saturationLevel;
    }

    public float getExhaustionLevel() {
        return exhaustionLevel;
    }

    public void addExhaustion(float exhaustion) {
        exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0F);
    }

    /** Eating: the food adds to the food level (at most 20), its saturation to the saturation (at most the food level). */
    public void eat(FoodProperties food) {
        foodLevel = Math.clamp(foodLevel + food.nutrition(), 0, 20);
        saturationLevel = Math.clamp(saturationLevel + food.saturation(), 0.0F, foodLevel);
    }

    /** Eating so many points, with saturation of twice the points times the modifier. */
    public void eat(int nutrition, float saturationModifier) {
        foodLevel = Math.clamp(foodLevel + nutrition, 0, 20);
        saturationLevel = Math.clamp(saturationLevel + nutrition * saturationModifier * 2.0F, 0.0F, foodLevel);
    }

    public boolean needsFood() {
        return foodLevel < 20;
    }

    /**
     * Unlike the game, there is no healing when well fed, no starving damage at zero food, and no
     * difficulty check.
     */
    public void tick(Player player) {
        if (exhaustionLevel > EXHAUSTION_PER_POINT) {
            exhaustionLevel -= EXHAUSTION_PER_POINT;
            if (saturationLevel > 0.0F) {
                saturationLevel = Math.max(saturationLevel - 1.0F, 0.0F);
            } else {
                foodLevel = Math.max(foodLevel - 1, 0);
            }
        }
    }
}
