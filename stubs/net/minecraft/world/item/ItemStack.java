// Stand-in for Minecraft, written from this mod's calls: a count of an item with the components it carries over the
// item's defaults (a component can also be removed from the stack).
package net.minecraft.world.item;

import net.minecraft.world.item.context.UseOnContext;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.Map;
import java.util.Optional;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.component.UseRemainder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    /** A stack, empty ones too, as saved (the stand-in saves no world: the codec only names the type). */
    public static final Codec<ItemStack> OPTIONAL_CODEC = new Codec<>() {
    };

    private final Item item;
    private final Map<DataComponentType<?>, Optional<?>> patch = new LinkedHashMap<>();
    private int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item item) {
        return getItem() == item;
    }

    public boolean is(TagKey<Item> tag) {
        return BuiltInRegistries.ITEM.getOrThrow(tag).contains(getItem().builtInRegistryHolder());
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public int count() {
        return getCount();
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    /** Takes up to {@code amount} items off this stack into a new one. */
    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        if (isEmpty()) {
            return null;
        }
        Optional<?> changed = patch.get(type);
        return changed != null ? (T) changed.orElse(null) : item.components().get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = get(type);
        return value != null ? value : defaultValue;
    }

    public boolean has(DataComponentType<?> type) {
        return get(type) != null;
    }

    /** Sets a component on this stack and returns the value it had. */
    public <T> T set(DataComponentType<T> type, T value) {
        T previous = get(type);
        if (value == null) {
            return remove(type);
        }
        patch.put(type, Optional.of(value));
        return previous;
    }

    public <T> T remove(DataComponentType<? extends T> type) {
        T previous = get(type);
        if (isEmpty() || item.components().has(type)) {
            patch.put(type, Optional.empty());
        } else {
            patch.remove(type);
        }
        return previous;
    }

    /** Puts the enchantment on the stack at {@code level}. */
    public void enchant(Holder<Enchantment> enchantment, int level) {
        set(DataComponents.ENCHANTMENTS, getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).with(enchantment, level));
    }

    /** Every component the stack carries: the item's defaults with this stack's changes over them. */
    public DataComponentMap getComponents() {
        DataComponentMap.Builder builder = DataComponentMap.builder();
        if (!isEmpty()) {
            builder.addAll(item.components());
        }
        patch.forEach((type, value) -> setUnchecked(builder, type, value.orElse(null)));
        return builder.build();
    }

    @SuppressWarnings("unchecked")
    private static <T> void setUnchecked(DataComponentMap.Builder builder, DataComponentType<T> type, Object value) {
        builder.set(type, (T) value);
    }

    public ItemStack copy() {
        return copyWithCount(getCount());
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.patch.putAll(patch);
        return copy;
    }

    /** Whether the two hold the same item, count and components. */
    public static boolean matches(ItemStack first, ItemStack second) {
        return first == second || first.getCount() == second.getCount() && isSameItemSameComponents(first, second);
    }

    /** Cuts the stack down to at most max items. */
    public void limitSize(int max) {
        if (!isEmpty() && getCount() > max) {
            setCount(max);
        }
    }

    public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) {
        return first.getItem() == second.getItem() && first.getComponents().equals(second.getComponents());
    }

    public int getMaxStackSize() {
        return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    public boolean isStackable() {
        // A damageable stack never stacks here; Minecraft stacks one that is not damaged.
        return getMaxStackSize() > 1 && !isDamageableItem();
    }

    public boolean isDamageableItem() {
        // The unbreakable component is ignored here; in Minecraft it makes the stack not
        // damageable.
        return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE);
    }

    public boolean isDamaged() {
        return isDamageableItem() && getDamageValue() > 0;
    }

    public int getMaxDamage() {
        return getOrDefault(DataComponents.MAX_DAMAGE, 0);
    }

    public int getDamageValue() {
        return Math.clamp(getOrDefault(DataComponents.DAMAGE, 0), 0, getMaxDamage());
    }

    public void setDamageValue(int damage) {
        set(DataComponents.DAMAGE, Math.clamp(damage, 0, getMaxDamage()));
    }

    public InteractionResult useOn(UseOnContext context) {
        return getItem().useOn(context);
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return getItem().use(level, player, hand);
    }

    public int getUseDuration(LivingEntity entity) {
        return getItem().getUseDuration(this, entity);
    }

    public void onUseTick(Level level, LivingEntity entity, int remainingUseTicks) {
        getItem().onUseTick(level, entity, this, remainingUseTicks);
    }

    /** The item's use is over; a use remainder takes the emptied hand, or goes to the inventory when some is left. */
    public ItemStack finishUsingItem(Level level, LivingEntity entity) {
        UseRemainder remainder = get(DataComponents.USE_REMAINDER);
        int before = getCount();
        ItemStack result = getItem().finishUsingItem(this, level, entity);
        if (remainder == null || result.getCount() >= before && result.is(getItem())) {
            return result;
        }
        ItemStack left = remainder.convertInto().create();
        if (result.isEmpty()) {
            return left;
        }
        if (!(entity instanceof Player player && player.getInventory().add(left))) {
            entity.spawnAtLocation((net.minecraft.server.level.ServerLevel) level, left);
        }
        return result;
    }

    /** Uses up items, unless a creative player used them. */
    public void consume(int amount, LivingEntity entity) {
        if (!(entity instanceof Player player && player.isCreative())) {
            shrink(amount);
        }
    }

    public float getDestroySpeed(BlockState state) {
        return getItem().getDestroySpeed(this, state);
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        Tool tool = get(DataComponents.TOOL);
        return tool != null && tool.isCorrectForDrops(state);
    }

    public void mineBlock(Level level, BlockState state, BlockPos pos, Player miner) {
        getItem().mineBlock(this, level, state, pos, miner);
    }

    /** Takes durability; at its maximum the item breaks and is gone (players in creative wear nothing out). */
    public void hurtAndBreak(int amount, LivingEntity owner, EquipmentSlot slot) {
        // The slot is ignored here; Minecraft uses it to show which equipped item broke.
        if (!isDamageableItem() || amount <= 0 || owner instanceof Player player && player.isCreative()) {
            return;
        }
        // Unbreaking is not applied here; in Minecraft it can cancel each point of wear.
        int damage = getDamageValue() + amount;
        setDamageValue(damage);
        if (damage >= getMaxDamage()) {
            shrink(1);
        }
    }

    /** Takes durability; when the item breaks, the callback hears which item it was. */
    public void hurtAndBreak(int amount, net.minecraft.server.level.ServerLevel level, net.minecraft.server.level.ServerPlayer player,
            java.util.function.Consumer<Item> onBreak) {
        Item item = getItem();
        hurtAndBreak(amount, player, EquipmentSlot.CHEST);
        if (isEmpty()) {
            onBreak.accept(item);
        }
    }

    public boolean overrideStackedOnOther(Slot slot, ClickAction action, Player player) {
        return getItem().overrideStackedOnOther(this, slot, action, player);
    }

    public boolean overrideOtherStackedOnMe(ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess carriedItem) {
        return getItem().overrideOtherStackedOnMe(this, other, slot, action, player, carriedItem);
    }

    /** The name the item gives this stack: its item_name, or what its contents make of it (a potion's). */
    public Component getHoverName() {
        // custom_name is not read here; Minecraft shows a renamed stack's custom name first.
        return getItem().getName(this);
    }

    /** The tooltip shown when the stack is hovered: its name, then the lines its item adds. */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        addDetailsToTooltip(context, TooltipDisplay.DEFAULT, player, flag, lines::add);
        ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, flag, lines);
        return lines;
    }

    /** The lines under the name: what the item adds. */
    public void addDetailsToTooltip(Item.TooltipContext context, TooltipDisplay display, Player player, TooltipFlag flag,
            Consumer<Component> lines) {
        // Only the item's own lines appear here; Minecraft also lists components such as
        // enchantments, lore and attribute modifiers.
        getItem().appendHoverText(this, context, display, lines, flag);
    }

    public Component getDisplayName() {
        // A plain literal here; Minecraft colours it by rarity and shows the stack on hover.
        return Component.literal("[" + getHoverName().getString() + "]");
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
