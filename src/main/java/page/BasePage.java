package page;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;

import com.lw.hitechlauncher3.Launcher;

import common.AppSettings;

/**
 * A settings page's measures, typeface and settings, taken from the running Launcher: width and
 * height are the screen's, padding half of fontBoundary (10 at 1080 px) and itemHeight a
 * quarter of the screen height.
 */
public abstract class BasePage {
    public boolean opened;
    public String pageName;
    public Launcher launcher;
    public int width;
    public int height;
    public int padding;
    public int itemHeight;
    public int textScale;
    public Typeface typeface;
    public AppSettings settings;

    public BasePage() {
        launcher = Launcher.instance;
        width = launcher.screenWidth;
        height = launcher.screenHeight;
        padding = launcher.fontBoundary / 2;
        itemHeight = launcher.screenHeight / 4;
        textScale = launcher.getLineHeight();
        typeface = launcher.getAppTypeface();
        settings = launcher.settings;
    }

    /**
     * A line in the theme colour, width wide and padding / 3 thick, that heads a row.
     */
    public View createHeader(int width) {
        View header = new View(launcher);
        header.setLayoutParams(new LinearLayout.LayoutParams(width, Math.max(1, padding / 3)));
        header.setBackgroundColor(Color.parseColor("#" + launcher.getButtonColorCode()));
        return header;
    }
}
