/*
 * Static helpers with no shared state. The colour helpers join a prefix builder and hex digits and
 * pass the text to Color.parseColor, which throws IllegalArgumentException on text it cannot read.
 */
package util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Colour, text and layout steps. Colours are a prefix ("#" or "#" plus an alpha) followed by six
 * hex digits.
 */
public final class ColorUtil {

    /**
     * Sets the paint colour to prefix + hex, e.g. "#80" and "00FFC1" give half-opaque 00FFC1.
     */
    public static void applyColor(StringBuilder prefix, String hex, Paint p) {
        // append changes the caller's builder, which holds the whole colour text after the call.
        p.setColor(Color.parseColor(prefix.append(hex).toString()));
    }

    /**
     * The colour int of prefix + hex.
     */
    public static int parseColor(StringBuilder prefix, String hex) {
        // As with applyColor, the prefix builder is left holding prefix plus hex.
        return Color.parseColor(prefix.append(hex).toString());
    }

    /**
     * RelativeLayout params of w by h with one rule, e.g. ALIGN_PARENT_BOTTOM.
     */
    public static RelativeLayout.LayoutParams layoutParamsWithRule(int w, int h, int verb) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
        lp.addRule(verb);
        return lp;
    }

    /**
     * Gives the view plain RelativeLayout params of w by h (-1 is MATCH_PARENT).
     */
    public static void setLayoutParams(int w, int h, View v) {
        v.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
    }

    /**
     * Shows the string resource in the text view.
     */
    public static void setText(Context ctx, int resId, TextView tv) {
        tv.setText(ctx.getResources().getString(resId));
    }

    /**
     * b + a * n / d: a fraction of a added to b. With fontBoundary 20 and b 384 it is 399, the y
     * of the home screen's left button.
     */
    public static int scaledOffset(int a, int n, int d, int b) {
        // Multiplies before dividing, so truncation happens only once: a 10, n 3, d 4 gives 30 / 4
        // = 7. The product a * n must fit in an int.
        return b + a * n / d;
    }
}
