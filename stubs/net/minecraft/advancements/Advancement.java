// Stand-in for Minecraft, written from this mod's calls: an advancement, its parent (none for the root of a tree), how
// it is shown (a tree's root with a display is a tab of the advancements screen) and its criteria, each of which must be
// met.
package net.minecraft.advancements;

import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;

public record Advancement(Optional<Identifier> parent, Optional<DisplayInfo> display, Map<String, Criterion<?>> criteria) {
}
