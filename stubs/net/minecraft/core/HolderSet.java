// Stand-in for Minecraft, written from this mod's calls: a set of registry values, either listed directly or named
// by a tag (whose members the registry reads from the tag's data file).
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    @SafeVarargs
    static <T> HolderSet<T> direct(Holder<T>... values) {
        List<Holder<T>> list = List.of(values);
        return list::iterator;
    }

    default Optional<TagKey<T>> unwrapKey() {
        return Optional.empty();
    }

    default boolean contains(Holder<T> holder) {
        for (Holder<T> member : this) {
            if (member.value() == holder.value()) {
                return true;
            }
        }
        return false;
    }

    /** The members of a tag. */
    record Named<T>(Registry<T> registry, TagKey<T> key) implements HolderSet<T> {
        @Override
        public Iterator<Holder<T>> iterator() {
            return registry.getTagOrEmpty(key).iterator();
        }

        @Override
        public Optional<TagKey<T>> unwrapKey() {
            return Optional.of(key);
        }
    }
}
