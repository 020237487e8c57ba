package com.google.android.gms.internal.measurement;

import android.graphics.Path;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Small drawing and layout steps that the views call inline.
 */
public final class a_2 {

    /**
     * Polar x: c + r * cos(angle), angle in radians from 3 o'clock.
     */
    public static double A(double angle, double r, double c) {
        return c + r * Math.cos(angle);
    }

    /**
     * Adds a line to (x, y) and returns b - a * k, the next point inset from b.
     */
    public static int f(Path p, int x, int y, int a, int k, int b) {
        p.lineTo(x, y);
        return b - a * k;
    }

    /**
     * Adds a line to (x, base + point * scale), a chart point that lies lower for larger values.
     */
    public static void q(float scale, int point, float base, Path p, float x) {
        p.lineTo(x, base + point * scale);
    }

    /**
     * Gives the view plain RelativeLayout params of w by h (-1 is MATCH_PARENT).
     */
    public static void s(int w, int h, View v) {
        v.setLayoutParams(new RelativeLayout.LayoutParams(w, h));
    }
}
