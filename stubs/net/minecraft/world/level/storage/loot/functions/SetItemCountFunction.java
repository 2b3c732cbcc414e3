// Stand-in for Minecraft, written from this mod's calls: sets the stack's count to a rolled number (none: no stack).
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public final class SetItemCountFunction {
    private SetItemCountFunction() {
    }

    public static LootItemFunction setCount(NumberProvider count) {
        return (stack, context) -> {
            stack.setCount(count.getInt(context));
            return stack;
        };
    }
}
