/*
 * Summons 200 vanilla skeletons and one longdead. Every vanilla skeleton must carry the variant
 * attachment, the count set true must fall between 16 and 69, and the longdead must carry none.
 */
package name.mite.be.entity;

import static org.junit.jupiter.api.Assertions.assertTrue;

import name.mite.be.attachment.ModAttachments;

import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.skeleton.Skeleton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SkeletonVariantsTest {
    private final MobGame game = new MobGame();

    @AfterEach
    void stop() {
        game.stop();
    }

    @Test
    void aboutOneSkeletonInFiveIsAVariantAndOnlyVanillaSkeletonsAreStamped() {
        for (int i = 0; i < 200; i++) {
            game.run("/summon minecraft:skeleton 0.5 64 40.5");
        }
        game.run("/summon mite-be-2:longdead 0.5 64 40.5");
        int variants = 0;
        for (Skeleton skeleton : game.all(EntityTypes.SKELETON)) {
            assertTrue(skeleton.hasAttached(ModAttachments.SKELETON_VARIANT));
            variants += skeleton.getAttached(ModAttachments.SKELETON_VARIANT) ? 1 : 0;
        }
        // One in five of 200 is 40, and the bounds leave wide room for chance on either side.
        assertTrue(variants > 15 && variants < 70, variants + " of 200");
        assertTrue(!game.only(ModEntities.LONGDEAD).hasAttached(ModAttachments.SKELETON_VARIANT));
    }
}
