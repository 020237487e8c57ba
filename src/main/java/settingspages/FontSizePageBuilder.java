package settingspages;

import android.graphics.Typeface;
import android.widget.TextView;

import com.lw.hitechlauncher3.Launcher;

/**
 * The measures, colours (hex digits without '#') and current text-size option from which the
 * adapter builds the text-size page. The constructor's number is the count of size options.
 */
public final class FontSizePageBuilder {
    public Launcher launcher;
    public String backgroundColor;
    public String textColor;
    public String dividerColor;
    public String disabledColor;
    public Typeface typeface;
    public int screenHeight;
    public int width;
    public int padding;
    public int textSizeOption;
    public TextView previewText;

    public FontSizePageBuilder(int options) {
    }

    public final void init() {
        launcher = Launcher.instance;
        backgroundColor = "000000";
        textColor = launcher.textColorCode;
        dividerColor = launcher.getButtonColorCode();
        disabledColor = "808080";
        typeface = launcher.getAppTypeface();
        screenHeight = launcher.screenHeight;
        width = launcher.screenWidth;
        padding = launcher.fontBoundary;
        textSizeOption = launcher.getLineHeight();
    }
}
