/*
 * Maps a palette pick to an action chosen by the number given at construction. Only 14 does
 * anything; every other number ignores the pick.
 */
package themesettings;

import com.lw.hitechlauncher3.Launcher;
import com.lw.hitechlauncher3.R;

import grids.ColorPaletteView;

/**
 * The theme screen's palette listener; the number picks the action. 14 stores the picked colour
 * as the theme colour and hands it to every themed view at once.
 */
public final class PaletteColorListener implements ColorPaletteView.OnColorSelectListener {
    public final ThemeSettingsFragment fragment;
    public final int which;

    public PaletteColorListener(ThemeSettingsFragment fragment, int which) {
        this.fragment = fragment;
        this.which = which;
    }

    @Override
    public final void onColorSelected(String hex) {
        switch (which) {
            case 14:
                // The colour is stored before the views are recoloured, so a view built later
                // reads the same colour. The hex carries no '#'.
                fragment.launcher.settings.putColor(R.string.pref_key__theme_color, hex);
                Launcher.viewRegistry.applyColor(hex);
                return;
            default:
                return;
        }
    }
}
