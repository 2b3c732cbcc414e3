// Stand-in for Minecraft, written from this mod's calls: the attributes, registered under their ids.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Attributes {
    public static final Holder<Attribute> ATTACK_DAMAGE = register("attack_damage", new Attribute(2.0, 0.0, 2048.0));
    public static final Holder<Attribute> BLOCK_BREAK_SPEED = register("block_break_speed", new Attribute(1.0, 0.0, 1024.0));
    public static final Holder<Attribute> MAX_HEALTH = register("max_health", new Attribute(20.0, 1.0, 1024.0));
    public static final Holder<Attribute> BLOCK_INTERACTION_RANGE = register("block_interaction_range", new Attribute(4.5, 0.0, 64.0));
    public static final Holder<Attribute> MOVEMENT_SPEED = register("movement_speed", new Attribute(0.7, 0.0, 1024.0));
    public static final Holder<Attribute> FOLLOW_RANGE = register("follow_range", new Attribute(32.0, 0.0, 2048.0));
    public static final Holder<Attribute> ARMOR_TOUGHNESS = register("armor_toughness", new Attribute(0.0, 0.0, 20.0));
    public static final Holder<Attribute> MINING_EFFICIENCY = register("mining_efficiency", new Attribute(0.0, 0.0, 1024.0));
    public static final Holder<Attribute> ARMOR = register("armor", new Attribute(0.0, 0.0, 30.0));

    private Attributes() {
    }

    private static Holder<Attribute> register(String path, Attribute attribute) {
        return Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, Identifier.fromNamespaceAndPath("minecraft", path), attribute);
    }
}
