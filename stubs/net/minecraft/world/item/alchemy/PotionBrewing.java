// Stand-in for Minecraft, written from this mod's calls: the brewing mixes, built once per server by a builder that
// Fabric's FabricPotionBrewingBuilder.BUILD listeners fill. A mix turns a potion and an ingredient into another potion.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.registry.FabricPotionBrewingBuilder;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class PotionBrewing {
    private final List<Mix> potionMixes;

    private PotionBrewing(List<Mix> potionMixes) {
        this.potionMixes = List.copyOf(potionMixes);
    }

    /** The server's brewing: every mix the BUILD listeners add. */
    public static PotionBrewing bootstrap() {
        Builder builder = new Builder();
        // Unlike Minecraft, which adds the vanilla mixes before these listeners run, only the
        // listeners' mixes exist here.
        FabricPotionBrewingBuilder.BUILD.invoker().build(builder);
        return builder.build();
    }

    public boolean isIngredient(ItemStack stack) {
        return potionMixes.stream().anyMatch(mix -> stack.is(mix.ingredient()));
    }

    public boolean isBrewablePotion(ItemStack stack) {
        // Only plain potions count here; Minecraft also brews splash and lingering potions.
        return stack.is(Items.POTION);
    }

    public boolean hasMix(ItemStack potion, ItemStack ingredient) {
        return find(potion, ingredient) != null;
    }

    /** The potion the ingredient brews this one into; the potion itself when no mix applies. */
    public ItemStack mix(ItemStack ingredient, ItemStack potion) {
        Mix mix = find(potion, ingredient);
        if (mix == null) {
            return potion;
        }
        ItemStack brewed = potion.copy();
        brewed.set(DataComponents.POTION_CONTENTS,
                potion.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).withPotion(mix.to()));
        return brewed;
    }

    private Mix find(ItemStack potion, ItemStack ingredient) {
        if (!isBrewablePotion(potion)) {
            return null;
        }
        PotionContents contents = potion.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY);
        return potionMixes.stream().filter(mix -> contents.is(mix.from()) && ingredient.is(mix.ingredient()))
                .findFirst().orElse(null);
    }

    private record Mix(Holder<Potion> from, Item ingredient, Holder<Potion> to) {
    }

    public static class Builder {
        private final List<Mix> potionMixes = new ArrayList<>();

        public void addMix(Holder<Potion> from, Item ingredient, Holder<Potion> to) {
            potionMixes.add(new Mix(from, ingredient, to));
        }

        public PotionBrewing build() {
            return new PotionBrewing(potionMixes);
        }
    }
}
