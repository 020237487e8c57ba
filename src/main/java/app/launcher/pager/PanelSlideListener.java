/*
 * Listener for the dock's sliding panel that cross-fades two layers as the panel moves. The
 * launcher's all-apps layout and the dock strip always have alphas that add up to 1, so one is
 * fully shown when the other is hidden.
 */
package app.launcher.pager;

import android.view.View;
import android.widget.RelativeLayout;

import com.lw.hitechlauncher3.Launcher;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Fades the dock's all-apps layout in, and the dock strip out, as the panel slides open.
 */
public final class PanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final Launcher launcher;
    public final RelativeLayout dockSeat;

    public PanelSlideListener(Launcher launcher, RelativeLayout dockSeat) {
        this.launcher = launcher;
        this.dockSeat = dockSeat;
    }

    /** slideOffset runs from 0 (collapsed) to 1 (expanded). */
    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // At offset 0.25 the all-apps layout is at 0.25 alpha and the dock strip is at 0.75.
        launcher.allAppsLayout.setAlpha(slideOffset);
        dockSeat.setAlpha(1 - slideOffset);
    }

    /** The alphas follow the offset alone, so a state change needs nothing more. */
    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
    }
}
