package name.mite.be.mixin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Moves our structure-gates datapack to the end of the list returned by
 * {@link PackRepository#rebuildSelected(java.util.Collection)}, giving it the highest priority.
 * The list is only reordered; no pack is added or removed.
 */
@Mixin(PackRepository.class)
public abstract class DatapackTopPriorityMixin {
    /**
     * Must match the pack id exactly, including the "file/" prefix.
     */
    @Unique private static final String MITEBE2_TOP_PACK_ID = "file/mitebe2_structure_gates";

    @Inject(method = "rebuildSelected", at = @At("RETURN"), cancellable = true)
    private void mitebe2$keepOwnPackOnTop(Collection<String> enabledIds, CallbackInfoReturnable<List<Pack>> cir) {
        // The last pack in this list has the highest priority.
        List<Pack> result = cir.getReturnValue();
        Pack own = null;
        for (Pack p : result) {
            if (MITEBE2_TOP_PACK_ID.equals(p.getId())) {
                own = p;
                break;
            }
        }
        // If own is found, the list is non-empty, so size() - 1 is never -1 here.
        if (own == null || result.get(result.size() - 1) == own) {
            return; // not present or already last — nothing to do
        }
        List<Pack> reordered = new ArrayList<>(result.size());
        for (Pack p : result) {
            if (p != own) {
                reordered.add(p);
            }
        }
        reordered.add(own);
        // Example: [a, own, b] becomes [a, b, own]. The returned list is an unmodifiable copy.
        cir.setReturnValue(List.copyOf(reordered));
    }
}
