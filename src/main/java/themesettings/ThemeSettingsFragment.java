/*
 * Gathers, once at construction, what the theme screen draws with: the launcher's button colour
 * for the tabs, the full screen height for each page, the palette width and the stored icon
 * padding. Later changes to the settings do not reach these fields.
 */
package themesettings;

import com.lw.hitechlauncher3.Launcher;
import com.lw.hitechlauncher3.R;

import java.util.Arrays;
import java.util.List;

/**
 * Owner of the theme settings screen: page 0 the palette of theme colours, page 1 the icon
 * padding picker. The palette is 80% of the screen width, centred in the screen height.
 */
public final class ThemeSettingsFragment {
    public final Launcher launcher;
    public final String tabColor;
    public final int pageHeight;
    public final int paletteWidth;
    public final ThemeSettings themeSettings = new ThemeSettings();

    public ThemeSettingsFragment(Launcher launcher) {
        this.launcher = launcher;
        tabColor = launcher.getButtonColorCode();
        pageHeight = launcher.screenHeight;
        // Integer percent: a 1080-pixel-wide screen gives 1080 * 80 / 100 = 864.
        paletteWidth = launcher.screenWidth * 80 / 100;
        themeSettings.iconPadding = launcher.settings.getInt(R.string.pref_key__icon_padding, ThemeSettings.DEFAULT_ICON_PADDING);
    }

    /**
     * The theme colours offered (hex digits without '#', seven to a row) and the icon padding,
     * in percent of an icon's cell.
     */
    public static final class ThemeSettings {
        /**
         * The same fallback is used by AppListHost's footer, so both screens show 10 when nothing
         * is stored.
         */
        public static final int DEFAULT_ICON_PADDING = 10;
        /**
         * Thirty-five entries in five rows of seven. Arrays.asList gives a fixed-size list, so
         * adding or removing an entry throws UnsupportedOperationException.
         */
        public final List<String> colors = Arrays.asList(
                "00FFC1", "00E5FF", "2979FF", "651FFF", "D500F9", "FF1744", "FF9100",
                "1DE9B6", "18FFFF", "448AFF", "7C4DFF", "E040FB", "FF5252", "FFAB40",
                "00C853", "00B8D4", "2962FF", "6200EA", "AA00FF", "D50000", "FF6D00",
                "64DD17", "00BFA5", "304FFE", "C51162", "FFD600", "FFC400", "DD2C00",
                "FFFFFF", "BDBDBD", "9E9E9E", "8D6E63", "F06292", "AED581", "4DD0E1");
        public int iconPadding;
    }
}
