// Stand-in for Minecraft, written from this mod's calls: the keys of the enchantments the mod names, and the registry
// of those enchantments (vanilla's data, kept here in code).
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Enchantments {
    /**
     * Vanilla fills the enchantment registry from data packs for each server; here it is one
     * static registry filled as each key below is built, so it must stay declared above them.
     */
    public static final Registry<Enchantment> REGISTRY = new Registry<>(Registries.ENCHANTMENT);

    /**
     * Most entries here carry no effect components, while vanilla's definitions give them effects
     * such as extra damage or damage protection.
     */
    public static final ResourceKey<Enchantment> POWER = register("power", 5, EquipmentSlotGroup.MAINHAND, DataComponentMap.EMPTY);
    public static final ResourceKey<Enchantment> BINDING_CURSE = register("binding_curse", 1, EquipmentSlotGroup.ARMOR,
            effect(EnchantmentEffectComponents.PREVENT_ARMOR_CHANGE, Unit.INSTANCE));
    /** Each experience point picked up mends two durability points of a damaged item so enchanted. */
    public static final ResourceKey<Enchantment> MENDING = register("mending", 1, EquipmentSlotGroup.ANY,
            effect(EnchantmentEffectComponents.REPAIR_WITH_XP, 2.0F));
    public static final ResourceKey<Enchantment> LOYALTY = register("loyalty", 3, EquipmentSlotGroup.MAINHAND, DataComponentMap.EMPTY);
    public static final ResourceKey<Enchantment> SHARPNESS = register("sharpness", 5, EquipmentSlotGroup.MAINHAND, DataComponentMap.EMPTY);
    public static final ResourceKey<Enchantment> PROTECTION = register("protection", 4, EquipmentSlotGroup.ARMOR, DataComponentMap.EMPTY);
    public static final ResourceKey<Enchantment> FIRE_PROTECTION = register("fire_protection", 4, EquipmentSlotGroup.ARMOR, DataComponentMap.EMPTY);
    public static final ResourceKey<Enchantment> BLAST_PROTECTION = register("blast_protection", 4, EquipmentSlotGroup.ARMOR, DataComponentMap.EMPTY);
    public static final ResourceKey<Enchantment> PROJECTILE_PROTECTION = register("projectile_protection", 4, EquipmentSlotGroup.ARMOR, DataComponentMap.EMPTY);
    public static final ResourceKey<Enchantment> FEATHER_FALLING = register("feather_falling", 4, EquipmentSlotGroup.ARMOR, DataComponentMap.EMPTY);
    public static final ResourceKey<Enchantment> THORNS = register("thorns", 3, EquipmentSlotGroup.ANY, DataComponentMap.EMPTY);
    public static final ResourceKey<Enchantment> UNBREAKING = register("unbreaking", 3, EquipmentSlotGroup.ANY, DataComponentMap.EMPTY);
    public static final ResourceKey<Enchantment> EFFICIENCY = register("efficiency", 5, EquipmentSlotGroup.MAINHAND, DataComponentMap.EMPTY);
    public static final ResourceKey<Enchantment> SILK_TOUCH = register("silk_touch", 1, EquipmentSlotGroup.MAINHAND, DataComponentMap.EMPTY);
    public static final ResourceKey<Enchantment> FORTUNE = register("fortune", 3, EquipmentSlotGroup.MAINHAND, DataComponentMap.EMPTY);
    public static final ResourceKey<Enchantment> LOOTING = register("looting", 3, EquipmentSlotGroup.MAINHAND, DataComponentMap.EMPTY);
    public static final ResourceKey<Enchantment> SMITE = register("smite", 5, EquipmentSlotGroup.MAINHAND, DataComponentMap.EMPTY);
    public static final ResourceKey<Enchantment> BANE_OF_ARTHROPODS = register("bane_of_arthropods", 5, EquipmentSlotGroup.MAINHAND, DataComponentMap.EMPTY);
    public static final ResourceKey<Enchantment> KNOCKBACK = register("knockback", 2, EquipmentSlotGroup.MAINHAND, DataComponentMap.EMPTY);
    public static final ResourceKey<Enchantment> FIRE_ASPECT = register("fire_aspect", 2, EquipmentSlotGroup.MAINHAND, DataComponentMap.EMPTY);
    public static final ResourceKey<Enchantment> SWEEPING_EDGE = register("sweeping_edge", 3, EquipmentSlotGroup.MAINHAND, DataComponentMap.EMPTY);

    private Enchantments() {
    }

    private static <T> DataComponentMap effect(DataComponentType<T> type, T value) {
        return DataComponentMap.builder().set(type, value).build();
    }

    /**
     * Takes only the name, maximum level, slots and effects; vanilla's definitions also set
     * supported items, weight and anvil costs.
     */
    private static ResourceKey<Enchantment> register(String path, int maxLevel, EquipmentSlotGroup slots, DataComponentMap effects) {
        ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(path));
        Registry.register(REGISTRY, key, new Enchantment(path, maxLevel, slots, effects));
        return key;
    }
}
