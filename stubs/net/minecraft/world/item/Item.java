// Stand-in for Minecraft, written from this mod's calls: an item type with its id and default components.
package net.minecraft.world.item;

import net.minecraft.world.item.context.UseOnContext;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.enchantment.Repairable;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.Equippable;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final String descriptionId;
    private final Item craftingRemainingItem;
    private DataComponentMap components;

    public Item(Properties properties) {
        ResourceKey<Item> id = Objects.requireNonNull(properties.id, "Item id not set");
        this.descriptionId = properties.descriptionPrefix + "." + id.identifier().getNamespace() + "."
                + id.identifier().getPath();
        if (properties.components.get(DataComponents.ITEM_NAME) == null) {
            properties.components.set(DataComponents.ITEM_NAME, Component.translatable(descriptionId));
        }
        // Unlike Minecraft, no item_model component is taken from the id.
        this.components = properties.components.build();
        this.craftingRemainingItem = properties.craftingRemainingItem;
    }

    /** What is left of the item once it is used up in crafting or as fuel (a bucket of lava leaves the bucket). */
    public ItemStackTemplate getCraftingRemainder() {
        return craftingRemainingItem == null ? null : new ItemStackTemplate(craftingRemainingItem, 1);
    }

    /** The default components, as the item's properties and then DefaultItemComponentEvents.MODIFY left them. */
    public DataComponentMap components() {
        return components;
    }

    /** The stand-in loader's hook for Fabric API's DefaultItemComponentEvents. */
    public void setDefaultComponents(DataComponentMap components) {
        this.components = components;
    }

    @SuppressWarnings("unchecked")
    public Holder.Reference<Item> builtInRegistryHolder() {
        return (Holder.Reference<Item>) BuiltInRegistries.ITEM.wrapAsHolder(this);
    }

    @Override
    public Item asItem() {
        return this;
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    /** Used on a block; a plain item does nothing to it. */
    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** A consumable item starts being eaten or drunk; anything else does nothing. */
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // An equippable item is not swapped into its slot on use here, unlike Minecraft.
        ItemStack stack = player.getItemInHand(hand);
        Consumable consumable = stack.get(DataComponents.CONSUMABLE);
        return consumable != null ? consumable.startConsuming(player, stack, hand) : InteractionResult.PASS;
    }

    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        Consumable consumable = stack.get(DataComponents.CONSUMABLE);
        return consumable != null ? consumable.consumeTicks() : 0;
    }

    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        Consumable consumable = stack.get(DataComponents.CONSUMABLE);
        return consumable != null ? consumable.animation() : ItemUseAnimation.NONE;
    }

    /** Each tick the item is in use; nothing for a plain item. */
    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseTicks) {
    }

    /** The use time is over: a consumable is consumed. Returns what the hand holds afterwards. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        Consumable consumable = stack.get(DataComponents.CONSUMABLE);
        return consumable != null ? consumable.onConsume(level, entity, stack) : stack;
    }

    /** How fast this item breaks the block: its tool component's speed, else a hand's. */
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        Tool tool = stack.get(DataComponents.TOOL);
        return tool != null ? tool.getMiningSpeed(state) : 1.0F;
    }

    /** A tool loses its durability per block on each block with a hardness that it breaks. */
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        Tool tool = stack.get(DataComponents.TOOL);
        if (tool == null) {
            return false;
        }
        if (!level.isClientSide() && state.getDestroySpeed(level, pos) != 0.0F && tool.damagePerBlock() > 0) {
            stack.hurtAndBreak(tool.damagePerBlock(), miner, EquipmentSlot.MAINHAND);
        }
        return true;
    }

    /** The carried stack (this item) is clicked onto a slot; true when the item handled the click itself. */
    public boolean overrideStackedOnOther(ItemStack stack, Slot slot, ClickAction action, Player player) {
        return false;
    }

    /** A carried stack is clicked onto this item's slot; true when the item handled the click itself. */
    public boolean overrideOtherStackedOnMe(ItemStack stack, ItemStack other, Slot slot, ClickAction action, Player player,
                                            SlotAccess carriedItem) {
        return false;
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public Component getName(ItemStack stack) {
        Component name = stack.get(DataComponents.ITEM_NAME);
        return name != null ? name : Component.translatable(descriptionId);
    }

    /** Whether the stack shimmers with the enchantment glint: when it is enchanted. */
    public boolean isFoil(ItemStack stack) {
        // The enchantment_glint_override component is ignored here; in Minecraft it forces the
        // glint on or off.
        return !stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).levels().isEmpty();
    }

    /** Whether the item may be put inside an item that holds others (a bundle, a shulker box). */
    public boolean canFitInsideContainerItems() {
        return true;
    }

    /** Lines the item adds under its name in the tooltip; none for a plain item. */
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> lines,
            TooltipFlag flag) {
    }

    /** The item lying in the world is destroyed (burnt, blown up); a plain item leaves nothing. */
    public void onDestroyed(ItemEntity itemEntity) {
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.ITEM.getKey(this));
    }

    /** What a tooltip is shown in: the world it is shown for. */
    public interface TooltipContext {
    }

    public static class Properties {
        /**
         * Only stack size and rarity are preset; Minecraft also presets lore, enchantments, repair
         * cost and attribute modifiers.
         */
        private final DataComponentMap.Builder components = DataComponentMap.builder()
                .set(DataComponents.MAX_STACK_SIZE, 64)
                .set(DataComponents.RARITY, Rarity.COMMON);
        private ResourceKey<Item> id;
        private String descriptionPrefix = "item";
        private Item craftingRemainingItem;

        public Properties craftRemainder(Item item) {
            this.craftingRemainingItem = item;
            return this;
        }

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties useBlockDescriptionPrefix() {
            descriptionPrefix = "block";
            return this;
        }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.set(type, value);
            return this;
        }

        /** What is left in the hand once the item is used up (a drink leaves its bottle). */
        public Properties usingConvertsTo(Item item) {
            return component(DataComponents.USE_REMAINDER, new net.minecraft.world.item.component.UseRemainder(new ItemStackTemplate(item, 1)));
        }

        public Properties stacksTo(int maxStackSize) {
            return component(DataComponents.MAX_STACK_SIZE, maxStackSize);
        }

        public Properties durability(int maxDamage) {
            return component(DataComponents.MAX_DAMAGE, maxDamage).component(DataComponents.DAMAGE, 0).stacksTo(1);
        }

        public Properties rarity(Rarity rarity) {
            return component(DataComponents.RARITY, rarity);
        }

        public Properties repairable(TagKey<Item> repairItems) {
            return component(DataComponents.REPAIRABLE, new Repairable(BuiltInRegistries.ITEM.getOrThrow(repairItems)));
        }

        public Properties food(FoodProperties food) {
            return component(DataComponents.FOOD, food).component(DataComponents.CONSUMABLE, net.minecraft.world.item.component.Consumables.DEFAULT_FOOD);
        }

        public Properties pickaxe(ToolMaterial material) {
            return material.applyToolProperties(this, BlockTags.MINEABLE_WITH_PICKAXE);
        }

        public Properties axe(ToolMaterial material) {
            return material.applyToolProperties(this, BlockTags.MINEABLE_WITH_AXE);
        }

        public Properties shovel(ToolMaterial material) {
            return material.applyToolProperties(this, BlockTags.MINEABLE_WITH_SHOVEL);
        }

        public Properties hoe(ToolMaterial material) {
            return material.applyToolProperties(this, BlockTags.MINEABLE_WITH_HOE);
        }

        /** A blade: fast on the blocks swords cut, drops nothing by its own right; two durability a block. */
        public Properties sword(ToolMaterial material) {
            // Only the sword-efficient rule is set here; Minecraft's sword also mines cobwebs with
            // drops and carries attack damage and speed.
            return durability(material.durability()).repairable(material.repairItems()).component(DataComponents.TOOL,
                    new Tool(List.of(Tool.Rule.overrideSpeed(BuiltInRegistries.BLOCK.getOrThrow(BlockTags.SWORD_EFFICIENT), 1.5F)), 1.0F, 2));
        }

        public Properties humanoidArmor(ArmorMaterial material, ArmorType type) {
            // No armor points, toughness or equip sound come with it here, unlike Minecraft's
            // armor.
            return durability(type.getDurability(material.durability())).repairable(material.repairIngredient())
                    .component(DataComponents.EQUIPPABLE, new Equippable(type.getSlot()));
        }
    }
}
