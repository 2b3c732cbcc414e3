/*
 * Makes villager breeding depend on VillagerBreedingGate.isAllowed, which takes no villager
 * argument and so answers the same for every villager.
 */
package name.mite.be.mixin;

import name.mite.be.event.VillagerBreedingGate;

import net.minecraft.world.entity.npc.villager.Villager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Villagers can only breed while {@link VillagerBreedingGate} allows it.
 */
@Mixin(Villager.class)
public abstract class VillagerBreedingGateMixin {

    @Inject(method = "canBreed", at = @At("HEAD"), cancellable = true)
    private void mitebe2$requireEmeraldArtifact(CallbackInfoReturnable<Boolean> cir) {
        // When the gate is closed, the vanilla canBreed is skipped and false is returned; when it
        // is open, vanilla decides unchanged.
        if (!VillagerBreedingGate.isAllowed()) cir.setReturnValue(false);
    }
}
