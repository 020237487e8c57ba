/*
 * Draws the theme's colour list as rounded squares and turns a finished tap into a colour choice.
 * The gap and cell sizes are fixed at construction from the given width, and drawing and
 * hit-testing use the same formulas, so they stay aligned. The white ring follows the launcher's
 * current button colour, read on every draw. After a pick the view invalidates itself, so the ring
 * moves if the listener changed that colour.
 */
package grids;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.lw.hitechlauncher3.Launcher;

import themesettings.ThemeSettingsFragment;

/**
 * The theme colours as a grid of seven columns. The gap is 2% of the width and each cell is
 * (width - 8 gaps) / 7: width 700 gives gap 14 and cell 84, and colour i sits in column i % 7,
 * row i / 7. The theme colour in use is ringed in white. A tap on a cell hands its colour to the
 * listener.
 */
public final class ColorPaletteView extends View {
    public final ThemeSettingsFragment.ThemeSettings themeSettings;
    public final float gap;
    public final float cell;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public OnColorSelectListener listener;

    public interface OnColorSelectListener {
        void onColorSelected(String hex);
    }

    public ColorPaletteView(Launcher launcher, ThemeSettingsFragment.ThemeSettings themeSettings, int width) {
        super(launcher);
        this.themeSettings = themeSettings;
        gap = 0.02f * width;
        // Seven cells and eight gaps fill the width: one gap at each edge and one between
        // neighbours.
        cell = (width - 8 * gap) / 7;
    }

    public final void setOnColorSelectListener(OnColorSelectListener listener) {
        this.listener = listener;
    }

    /** Index of the colour under (x, y), or -1 in a gap or past the last colour. */
    public final int colorIndexAt(float x, float y) {
        // For x 120 with gap 14 and cell 84: 106 / 98 gives column 1 and an offset of 8 into that
        // column, which is inside the cell.
        int column = (int) ((x - gap) / (cell + gap));
        int row = (int) ((y - gap) / (cell + gap));
        // Casting truncates toward zero, so a point in the first gap still gives column 0; the x
        // >= gap and y >= gap tests rule it out.
        boolean inCell = x >= gap && y >= gap && x - gap - column * (cell + gap) <= cell && y - gap - row * (cell + gap) <= cell;
        int index = row * 7 + column;
        // column < 7 drops taps in the right margin beyond the last column.
        return inCell && column < 7 && index < themeSettings.colors.size() ? index : -1;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP picks a colour; returning true for every event claims the gesture at
        // ACTION_DOWN so the ACTION_UP reaches this view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = colorIndexAt(event.getX(), event.getY());
            if (index >= 0 && listener != null) {
                listener.onColorSelected(themeSettings.colors.get(index));
                invalidate();
            }
        }
        return true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String current = Launcher.instance.getButtonColorCode();
        for (int i = 0; i < themeSettings.colors.size(); i++) {
            float left = gap + (i % 7) * (cell + gap);
            float top = gap + (i / 7) * (cell + gap);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#" + themeSettings.colors.get(i)));
            // The corner radius is a fifth of the cell, 16.8 px for an 84 px cell.
            canvas.drawRoundRect(left, top, left + cell, top + cell, cell / 5, cell / 5, paint);
            // equalsIgnoreCase lets "ff0000" and "FF0000" match.
            if (themeSettings.colors.get(i).equalsIgnoreCase(current)) {
                paint.setStyle(Paint.Style.STROKE);
                // The stroke is centred on the cell's edge, so half of its width lies inside the
                // cell.
                paint.setStrokeWidth(gap / 2);
                paint.setColor(Color.WHITE);
                canvas.drawRoundRect(left, top, left + cell, top + cell, cell / 5, cell / 5, paint);
            }
        }
    }
}
