// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> ATTACK_DAMAGE = Holder.direct(new Attribute(2.0, 0.0, 2048.0));
    public static final Holder<Attribute> MAX_HEALTH = Holder.direct(new Attribute(20.0, 1.0, 1024.0));
    public static final Holder<Attribute> BLOCK_BREAK_SPEED = Holder.direct(new Attribute(1.0, 0.0, 1024.0));

    private Attributes() {
    }
}
