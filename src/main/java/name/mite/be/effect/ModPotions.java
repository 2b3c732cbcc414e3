/*
 * Registers a normal and a long resistance potion and adds brewing mixes for them. The potions
 * register when the class loads. The mixes exist only after initialize runs, because they are
 * added inside a callback on Fabric's potion brewing build event.
 */
package name.mite.be.effect;

import name.mite.be.MiteBe2;
import name.mite.be.item.ModItems;

import net.fabricmc.fabric.api.registry.FabricPotionBrewingBuilder;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.Potions;

public final class ModPotions {
    private static final int NORMAL_TICKS = 3600;
    /**
     * Integer math gives 3600 * 8 / 3 = 9600 ticks, eight minutes against the normal three;
     * multiplying first keeps the result exact.
     */
    private static final int LONG_TICKS = NORMAL_TICKS * 8 / 3;

    public static final Holder<Potion> RESISTANCE = register("resistance",
            new Potion("resistance", new MobEffectInstance(MobEffects.RESISTANCE, NORMAL_TICKS)));
    public static final Holder<Potion> LONG_RESISTANCE = register("long_resistance",
            new Potion("resistance", new MobEffectInstance(MobEffects.RESISTANCE, LONG_TICKS)));

    private ModPotions() {}

    public static void initialize() {
        FabricPotionBrewingBuilder.BUILD.register(builder -> {
            // An awkward potion plus a hardstone ingot brews resistance, and adding redstone then
            // extends it to the long form.
            builder.addMix(Potions.AWKWARD, ModItems.HARDSTONE_INGOT, RESISTANCE);
            builder.addMix(RESISTANCE, Items.REDSTONE, LONG_RESISTANCE);
        });
    }

    private static Holder<Potion> register(String path, Potion potion) {
        return Registry.registerForHolder(BuiltInRegistries.POTION, MiteBe2.id(path), potion);
    }
}
