/*
 * Decides whether a texture has a sick counterpart and maps it to one. A texture qualifies only if
 * it is in the minecraft namespace, sits under textures/entity/, and its remaining path is in
 * SICK_PATHS. The mapped texture keeps that remaining path but moves it under sick/ in the mod's
 * namespace. A texture that does not qualify maps to itself.
 */
package name.mite.be.client.render;

import java.util.Set;

import name.mite.be.MiteBe2;

import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;

/**
 * Maps vanilla chicken, cow, pig and sheep textures to their sick
 * versions under the MiteBe2 namespace.
 */
public final class SickTextures {

	/**
	 * An opaque grey tint with each colour channel at 150.
	 */
	public static final int SICK_TINT = ARGB.color(255, 150, 150, 150);

	private static final String PREFIX = "textures/entity/";
	private static final Set<String> SICK_PATHS = Set.of(
		"chicken/chicken_cold.png",
		"chicken/chicken_cold_baby.png",
		"chicken/chicken_temperate.png",
		"chicken/chicken_temperate_baby.png",
		"chicken/chicken_warm.png",
		"chicken/chicken_warm_baby.png",
		"cow/cow_cold.png",
		"cow/cow_cold_baby.png",
		"cow/cow_temperate.png",
		"cow/cow_temperate_baby.png",
		"cow/cow_warm.png",
		"cow/cow_warm_baby.png",
		"cow/mooshroom_brown.png",
		"cow/mooshroom_brown_baby.png",
		"cow/mooshroom_red.png",
		"cow/mooshroom_red_baby.png",
		"pig/pig_cold.png",
		"pig/pig_cold_baby.png",
		"pig/pig_temperate.png",
		"pig/pig_temperate_baby.png",
		"pig/pig_warm.png",
		"pig/pig_warm_baby.png",
		"sheep/sheep.png",
		"sheep/sheep_baby.png"
	);

	private SickTextures() {}

	public static boolean hasSickTexture(Identifier texture) {
		return relative(texture) != null;
	}

	public static Identifier sickVersion(Identifier texture) {
		String relative = relative(texture);
		// For example, minecraft:textures/entity/pig/pig_warm.png becomes
		// MiteBe2.id("textures/entity/sick/pig/pig_warm.png").
		return relative == null ? texture : MiteBe2.id(PREFIX + "sick/" + relative);
	}

	/**
	 * Returns the path after the prefix, or null when the namespace, the prefix or the listed path
	 * does not match. Both public methods depend on that null.
	 */
	private static String relative(Identifier texture) {
		if (!texture.getNamespace().equals("minecraft") || !texture.getPath().startsWith(PREFIX)) {
			return null;
		}
		String relative = texture.getPath().substring(PREFIX.length());
		return SICK_PATHS.contains(relative) ? relative : null;
	}
}
