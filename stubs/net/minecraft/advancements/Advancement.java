// Stand-in for Minecraft, written from this mod's calls: an advancement and its criteria, each of which must be met.
package net.minecraft.advancements;

import java.util.Map;

public record Advancement(Map<String, Criterion<?>> criteria) {
}
