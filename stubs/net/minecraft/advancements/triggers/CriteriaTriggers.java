// Stand-in for Minecraft, written from this mod's calls: the game's advancement triggers.
package net.minecraft.advancements.triggers;

public final class CriteriaTriggers {
    public static final ConsumeItemTrigger CONSUME_ITEM = new ConsumeItemTrigger();

    private CriteriaTriggers() {
    }
}
