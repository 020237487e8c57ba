/*
 * Combines Path edits with the coordinate math for the following step, so onDraw code can build
 * outlines and line charts in fewer statements.
 */
package drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Path steps used inside the views' onDraw.
 */
public final class PathHelper {

    /**
     * Adds a line to (x, y) and returns a * n / d.
     */
    public static int lineToAndScale(Path p, int x, int y, int a, int n, int d) {
        p.lineTo(x, y);
        // Multiplying first keeps precision: 7 * 3 / 2 is 10, whereas 7 / 2 * 3 would be 9.
        return a * n / d;
    }

    /**
     * Closes p1, draws p2 and empties p1 for the next frame.
     */
    public static void closeAndDraw(Path p1, Canvas c, Path p2, Paint pt) {
        // p1 is closed but p2 is drawn; when both are the same path, the closed outline is drawn
        // and then cleared for the next frame.
        p1.close();
        c.drawPath(p2, pt);
        p1.reset();
    }

    /**
     * Starts a contour at (x, base + point * scale), a chart point lying lower for larger values.
     */
    public static void moveTo(float scale, int point, float base, Path p, float x) {
        // With base 100 and scale 2, point 30 gives y 160.
        p.moveTo(x, base + point * scale);
    }

    /**
     * Adds a line to (x, base + point * scale), a chart point that lies lower for larger values.
     */
    public static void lineTo(float scale, int point, float base, Path p, float x) {
        p.lineTo(x, base + point * scale);
    }
}
