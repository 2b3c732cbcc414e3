package name.mite.be.client.mixin;

import name.mite.be.client.DebugChartKeybinds;
import name.mite.be.event.CommandsDisabled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.minecraft.client.gui.components.debugchart.BandwidthDebugChart;
import net.minecraft.client.gui.components.debugchart.FpsDebugChart;
import net.minecraft.client.gui.components.debugchart.PingDebugChart;
import net.minecraft.client.gui.components.debugchart.TpsDebugChart;
import net.minecraft.util.debugchart.LocalSampleLogger;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Prevent the vanilla debug screen from rendering outside dev mode.
 *
 * - showFpsCharts / showNetworkCharts also report true when our keybind
 *   toggles enable the FPS+TPS or ping+network charts.
 * - extractRenderState draws only those enabled charts, at the same edges
 *   vanilla places them, and skips the F3 text screen unless dev mode is on.
 */
@Mixin(DebugScreenOverlay.class)
public abstract class F3DebugScreenRenderDisableMixin {

    /**
     * Shadowed so the charts can be drawn with vanilla's own chart instances and logger.
     */
    @Shadow @Final private Minecraft minecraft;
    @Shadow @Final private LocalSampleLogger tickTimeLogger;
    @Shadow @Final private FpsDebugChart fpsChart;
    @Shadow @Final private TpsDebugChart tpsChart;
    @Shadow @Final private PingDebugChart pingChart;
    @Shadow @Final private BandwidthDebugChart bandwidthChart;

    @Inject(
        method = "extractRenderState",
        at = @At("HEAD"),
        cancellable = true
    )
    private void mitebe2$neverRenderDebugScreen(GuiGraphicsExtractor graphics, CallbackInfo ci) {
        // in dev mode with the overlay up the vanilla screen renders, so the charts are left to it
        boolean overlayVisible = minecraft.debugEntries.isOverlayVisible();
        // Only dev mode with the overlay open leaves chart drawing to vanilla. In every other case
        // the charts are drawn here, so they never appear twice.
        if (!overlayVisible || !CommandsDisabled.isDevMode()) {
            this.mitebe2$extractCharts(graphics);
        }
        // The charts are already drawn, so cancelling now removes only the vanilla F3 screen.
        if (CommandsDisabled.isDevMode()) return;
        ci.cancel();
    }

    /**
     * Can only force true. A vanilla result of true is never overridden to false.
     */
    @Inject(method = "showFpsCharts", at = @At("RETURN"), cancellable = true)
    private void mitebe2$fpsChartsKeybind(CallbackInfoReturnable<Boolean> cir) {
        if (DebugChartKeybinds.showFpsCharts()) cir.setReturnValue(true);
    }

    @Inject(method = "showNetworkCharts", at = @At("RETURN"), cancellable = true)
    private void mitebe2$networkChartsKeybind(CallbackInfoReturnable<Boolean> cir) {
        if (DebugChartKeybinds.showNetworkCharts()) cir.setReturnValue(true);
    }

    // Render exactly the charts the keybinds enabled, at vanilla's placement.
    // No F3 text is drawn.
    private void mitebe2$extractCharts(GuiGraphicsExtractor graphics) {
        if (!DebugChartKeybinds.showFpsCharts() && !DebugChartKeybinds.showNetworkCharts()) return;
        // only once the game has loaded, and not while the HUD is hidden with no screen open
        if (!minecraft.isGameLoadFinished()
                || (minecraft.gui.hud.isHidden() && minecraft.gui.screen() == null)) {
            return;
        }
        graphics.nextStratum();
        int screenWidth = graphics.guiWidth();
        // Each chart gets at most half the screen, e.g. 854 wide gives 427 per side.
        int chartWidth = screenWidth / 2;
        if (DebugChartKeybinds.showFpsCharts()) {
            this.fpsChart.extractRenderState(graphics, 0, this.fpsChart.getWidth(chartWidth));
            // The TPS chart is drawn only once at least one tick-time sample exists. It is
            // right-aligned: x = screenWidth - its width.
            if (this.tickTimeLogger.size() > 0) {
                int w = this.tpsChart.getWidth(chartWidth);
                this.tpsChart.extractRenderState(graphics, screenWidth - w, w);
            }
        }
        // With no server connection there is nothing to plot, so both network charts are skipped.
        if (DebugChartKeybinds.showNetworkCharts() && this.minecraft.getConnection() != null) {
            // The bandwidth chart is left out on a local server. The ping chart is right-aligned
            // and drawn either way.
            if (!this.minecraft.isLocalServer()) {
                this.bandwidthChart.extractRenderState(graphics, 0, this.bandwidthChart.getWidth(chartWidth));
            }
            int pw = this.pingChart.getWidth(chartWidth);
            this.pingChart.extractRenderState(graphics, screenWidth - pw, pw);
        }
    }
}
