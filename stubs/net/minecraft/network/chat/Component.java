// Stand-in for Minecraft, written from this mod's calls.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
    static MutableComponent empty() {
        return new MutableComponent("", new PlainTextContents(""));
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text, new PlainTextContents(text));
    }

    /** The English text of a language key, its %s / %1$s places filled with the arguments' text. */
    static MutableComponent translatable(String key, Object... args) {
        Object[] texts = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            texts[i] = args[i] instanceof Component component ? component.getString() : String.valueOf(args[i]);
        }
        // The text is fixed here in English; the game resolves it when shown.
        return new MutableComponent(String.format(Language.getOrDefault(key), texts), new TranslatableContents(key, args));
    }

    /** The text a player reads. */
    String getString();

    /** What the component was made of: its literal text or its language key. */
    ComponentContents getContents();
}
