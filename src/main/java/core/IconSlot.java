/*
 * A plain mutable holder filled in by layout code and read by ViewUtils.createAppIcon to size,
 * place and style one app cell. Percent fields scale width and height as value / 100 with integer
 * division, and textColorCode is hex without '#' because applyTextStyle prepends one.
 */
package core;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Description of one home-grid app slot: size and position in px, percent fields out of 100.
 */
public final class IconSlot {
    public int width;
    public int height;
    public int padding;
    public int widthPercent;
    public int heightPercent;
    public int iconWidthPercent;
    public int iconHeightPercent;
    public int lineHeight;
    public int x;
    public int y;
    public int textSizePercent;
    public String textColorCode;
    public String iconColorCode;
    public Typeface typeface;
    public boolean listMode;
    public boolean showLabel;
    public boolean showIcon;
    public Drawable iconDrawable;
}
