// Stand-in for Minecraft, written from this mod's calls: a damage type with the entity that caused it and the one
// that dealt it.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Pairs a damage type with the entity that dealt the damage and the one that caused it.
 */
public class DamageSource {
    private final Holder.Reference<DamageType> type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(Holder.Reference<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder.Reference<DamageType> type, Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(Holder.Reference<DamageType> type) {
        this(type, null, null);
    }

    public Entity getEntity() {
        return causingEntity;
    }

    public Entity getDirectEntity() {
        return directEntity;
    }

    public DamageType type() {
        return type.value();
    }

    public String getMsgId() {
        return type.value().msgId();
    }

    public float getFoodExhaustion() {
        return type.value().exhaustion();
    }

    public boolean is(ResourceKey<DamageType> key) {
        return type.key().equals(key);
    }

    public boolean is(TagKey<DamageType> tag) {
        return DamageTypes.isTagged(type.key(), tag);
    }

    /** The death message: the player's name and the type's wording. */
    public Component getLocalizedDeathMessage(Player killed) {
        String name = killed.getName().getString();
        // This stub builds a fixed English literal; Minecraft's translates the type's death
        // message and can name the killer.
        return Component.literal(switch (getMsgId()) {
            case "generic_kill" -> name + " was killed";
            default -> name + " died";
        });
    }

    @Override
    public String toString() {
        return "DamageSource (" + getMsgId() + ")";
    }
}
