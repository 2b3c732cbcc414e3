// Stand-in for Minecraft, written from this mod's calls: what a potion item holds: a potion kind, a colour, effects of
// its own and a name of its own, each optional. Drinking it gives its effects.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.ConsumableListener;
import net.minecraft.world.level.Level;

public record PotionContents(Optional<Holder<Potion>> potion, Optional<Integer> customColor,
        List<MobEffectInstance> customEffects, Optional<String> customName) implements ConsumableListener {
    public static final PotionContents EMPTY = new PotionContents(Optional.empty(), Optional.empty(), List.of(), Optional.empty());

    public PotionContents(Holder<Potion> potion) {
        this(Optional.of(potion), Optional.empty(), List.of(), Optional.empty());
    }

    public boolean is(Holder<Potion> potion) {
        return this.potion.isPresent() && this.potion.get().equals(potion);
    }

    public PotionContents withPotion(Holder<Potion> potion) {
        return new PotionContents(Optional.of(potion), customColor, customEffects, customName);
    }

    /** The potion kind's effects, then its own. */
    public List<MobEffectInstance> getAllEffects() {
        List<MobEffectInstance> effects = new ArrayList<>();
        potion.ifPresent(holder -> effects.addAll(holder.value().getEffects()));
        effects.addAll(customEffects);
        return effects;
    }

    /** The item's name under the prefix: by its own name, else by the potion kind's, else "empty". */
    public Component getName(String prefix) {
        String name = customName.orElseGet(() -> potion.map(holder -> holder.value().name()).orElse("empty"));
        return Component.translatable(prefix + name);
    }

    /** Drunk: each of its effects goes on the drinker, fresh. */
    @Override
    public void onConsume(Level level, LivingEntity entity, ItemStack stack, Consumable consumable) {
        // Unlike Minecraft, effects are added on the client too, instant effects are not applied
        // at once, and durations are not scaled by the consumable.
        for (MobEffectInstance effect : getAllEffects()) {
            entity.addEffect(new MobEffectInstance(effect));
        }
    }
}
