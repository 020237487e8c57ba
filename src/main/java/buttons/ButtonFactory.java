/*
 * Factory for the launcher's outlined buttons. The first overload builds an empty size-by-size
 * layout holding a round or hexagonal GradientShapeView in a hex colour and registers the shape as
 * a themed view. The second builds a round, labelled tile on top of the first and lays it out
 * itself, so it can be drawn without a window.
 */
package buttons;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lw.hitechlauncher3.Launcher;

import app.weather.GradientShapeView;
import themes.ItemInfo;

/**
 * Round and hexagonal buttons of the music and quote panels, and the tiles of TileGridView.
 */
public final class ButtonFactory {

    /**
     * Returns a size x size button that already holds its outlined shape: style 1 a circle, other
     * styles a hexagon. Callers add their icon to the returned layout. The circle's stroke (its
     * inset) is a quarter of padding, as on the home screen's round weather button (fontBoundary
     * 20 gives 5); the hexagon takes its stroke from the size.
     */
    public static RelativeLayout createButton(Context context, int style, int size, int padding, String colorHex) {
        RelativeLayout button = new RelativeLayout(context);
        // The shape gets the same size and is centred, so the outline fills the button exactly.
        button.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        GradientShapeView shape;
        if (style == 1)
            shape = new GradientShapeView(size, size, padding / 4, context, colorHex);
        else
            shape = new GradientShapeView(size, size, context, colorHex);
        RelativeLayout.LayoutParams shapeParams = new RelativeLayout.LayoutParams(size, size);
        shapeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        shape.setLayoutParams(shapeParams);
        // A layout with a background draws itself, so the shape's onDraw runs.
        shape.setBackgroundColor(Color.TRANSPARENT);
        button.addView(shape);
        // The shape is registered with the current view registry so the theme can recolour it
        // later. A registry replaced by showHome no longer holds it.
        Launcher.viewRegistry.addThemedView(shape);
        return button;
    }

    /**
     * A round tile of the launcher's tile size with the label centred, in the theme's first
     * colour. TileGridView draws it without adding it to a window, so it is laid out here.
     */
    public static RelativeLayout createButton(String label, Context context, ItemInfo theme) {
        // The float tile size is truncated to whole pixels, so 95.7 gives a 95 px tile.
        int size = (int) Launcher.instance.getTileSize();
        // This takes the first colour of the theme's current colour set, as hex digits without
        // '#'.
        String colorHex = theme.colorThemes.get(theme.themeIndex).colors[0];
        // Style 1 is the circle. Padding is fontBoundary, so on a 1080 px screen the stroke is 20
        // / 4 = 5.
        RelativeLayout button = createButton(context, 1, size, Launcher.instance.fontBoundary, colorHex);
        TextView labelView = new TextView(context);
        labelView.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        labelView.setGravity(Gravity.CENTER);
        labelView.setText(label);
        // The stored digits have no '#', so it is added before parsing.
        labelView.setTextColor(Color.parseColor("#" + colorHex));
        button.addView(labelView);
        // Measuring with EXACTLY at the tile size, then laying out at (0, 0), gives the button and
        // its children their final bounds without a parent.
        int spec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        button.measure(spec, spec);
        button.layout(0, 0, size, size);
        return button;
    }
}
