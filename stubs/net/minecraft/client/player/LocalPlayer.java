// Stand-in for Minecraft's client, written from this mod's calls: the client's player. Each tick it takes the state
// the integrated server sends of its own player (position, game mode, sneaking, flying, open menu, inventory and selected slot,
// armour, attributes and every attachment), then updates its pose.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.PlayerSkin;

public class LocalPlayer extends Player {
    private final ServerPlayer source;

    public LocalPlayer(ClientLevel level, ServerPlayer source) {
        super(level, source.getGameProfile());
        this.source = source;
        receive();
    }

    /** The server's player this one copies. */
    public ServerPlayer source() {
        return source;
    }

    public PlayerSkin getSkin() {
        return PlayerSkin.byDefault(getUUID());
    }

    @Override
    public float getMaxHealth() {
        return source == null ? super.getMaxHealth() : source.getMaxHealth();
    }

    /** The attributes the server sends of its player, with their modifiers. */
    @Override
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return source == null ? super.getAttribute(attribute) : source.getAttribute(attribute);
    }

    @Override
    public FoodData getFoodData() {
        return source == null ? super.getFoodData() : source.getFoodData();
    }

    @Override
    public boolean isCreative() {
        return source.isCreative();
    }

    @Override
    public boolean isSpectator() {
        return source.isSpectator();
    }

    @Override
    public void tick() {
        receive();
        updatePlayerPose();
    }

    private void receive() {
        setPos(source.getX(), source.getY(), source.getZ());
        setShiftKeyDown(source.isShiftKeyDown());
        setSharedFlag(7, source.isFallFlying());
        getAbilities().flying = source.getAbilities().flying;
        containerMenu = source.containerMenu;
        for (int i = 0; i < source.getInventory().getContainerSize(); i++) {
            getInventory().setItem(i, source.getInventory().getItem(i));
        }
        getInventory().setSelectedSlot(source.getInventory().getSelectedSlot());
        for (EquipmentSlot slot : EquipmentSlot.VALUES) {
            if (slot.isArmor()) {
                setItemSlot(slot, source.getItemBySlot(slot));
            }
        }
        attachments().clear();
        attachments().putAll(source.attachments());
    }
}
