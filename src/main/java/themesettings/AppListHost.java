/*
 * Holds what the app list screen needs, taken once from the launcher at construction: the
 * launcher's own app list, a copy of its first twelve entries for the icon grid, the screen width,
 * and empty page and group lists that are filled later. buildFooter reads the stored icon padding
 * on every call, so a footer built after the padding changes shows the new value.
 */
package themesettings;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lw.hitechlauncher3.Launcher;
import com.lw.hitechlauncher3.R;

import java.util.ArrayList;

import common.ViewUtils;

/**
 * Owner of the app list screen: page 0 every launchable app, page 1 the first twelve apps' icons
 * as a grid (three rows of four) drawn with the icon padding, with a footer that names the
 * padding.
 */
public final class AppListHost {
    public final Launcher launcher;
    public final ArrayList pages = new ArrayList();
    public final ArrayList appItems;
    public final ArrayList appGroups = new ArrayList();
    public final ArrayList gridApps;
    public final int width;
    public LinearLayout gridContainer;
    public Object gridView;

    public AppListHost(Launcher launcher) {
        this.launcher = launcher;
        appItems = launcher.appList;
        // new ArrayList copies the sublist, so the grid keeps its entries even if appList later
        // changes size. Five apps give five grid entries, and no apps give an empty grid.
        gridApps = new ArrayList(appItems.subList(0, Math.min(12, appItems.size())));
        width = launcher.screenWidth;
    }

    public final View buildFooter() {
        TextView footer = new TextView(launcher);
        footer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        footer.setGravity(Gravity.CENTER_HORIZONTAL);
        footer.setPadding(0, launcher.fontBoundary, 0, 0);
        footer.setText(launcher.getString(R.string.icon_padding_value,
                launcher.settings.getInt(R.string.pref_key__icon_padding, ThemeSettingsFragment.ThemeSettings.DEFAULT_ICON_PADDING)));
        ViewUtils.applyTextStyle(footer, 14, launcher.getLineHeight(), launcher.textColorCode, launcher.getAppTypeface(), Typeface.NORMAL);
        return footer;
    }
}
