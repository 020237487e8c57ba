/*
 * Draws every app icon straight onto its own canvas rather than as child views. The icon padding
 * is read from the settings on every draw, so a changed value shows at the next invalidate.
 */
package grids;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lw.hitechlauncher3.Launcher;
import com.lw.hitechlauncher3.R;

import java.util.ArrayList;

import items.ItemInfo;
import themesettings.ThemeSettingsFragment;

/**
 * The apps' icons in four columns of square cells, width / 4 each, in rows from the top. Each
 * icon is inset in its cell by the stored icon padding, in percent of the cell: a 225 px cell at
 * padding 10 draws a 181 px icon 22 px in from each side.
 */
public final class IconGridView extends View {
    public final ArrayList apps;
    public final int cellSize;

    public IconGridView(Launcher launcher, int width, int height, ArrayList apps) {
        super(launcher);
        this.apps = apps;
        // Integer division: width 900 gives 225, and a width not divisible by 4 leaves up to 3 px
        // unused on the right.
        cellSize = width / 4;
    }

    public final int iconInset() {
        // The inset is taken from all four sides, so a padding of 50 or more leaves no room for
        // the icon.
        return cellSize * Launcher.instance.settings.getInt(R.string.pref_key__icon_padding, ThemeSettingsFragment.ThemeSettings.DEFAULT_ICON_PADDING) / 100;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int inset = iconInset();
        for (int i = 0; i < apps.size(); i++) {
            Drawable icon = ((ItemInfo) apps.get(i)).icon;
            // An app without an icon leaves its cell empty, so the icons after it keep their own
            // positions.
            if (icon == null) {
                continue;
            }
            int left = (i % 4) * cellSize;
            int top = (i / 4) * cellSize;
            // The drawable is shared with the other views showing this app, so its bounds are
            // put back after drawing.
            Rect bounds = icon.copyBounds();
            icon.setBounds(left + inset, top + inset, left + cellSize - inset, top + cellSize - inset);
            icon.draw(canvas);
            icon.setBounds(bounds);
        }
    }
}
