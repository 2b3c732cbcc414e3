// Stand-in for Minecraft, written from this mod's calls: the feature flags a registered thing needs.
package net.minecraft.world.flag;

import java.util.Set;

public record FeatureFlagSet(Set<String> flags) {
}
