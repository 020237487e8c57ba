package pathutil;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Path steps that return the next coordinate, so the views can nest them.
 */
public final class CanvasSteps {

    /**
     * Starts a new contour at (x, y) and returns b - a * k.
     */
    public static int moveAndInset(Path p, int x, int y, int a, int k, int b) {
        p.moveTo(x, y);
        return b - a * k;
    }

    /**
     * Adds a line to (x, y) and returns b - a * k, the next point inset from b.
     */
    public static int lineAndInset(Path p, int x, int y, int a, int k, int b) {
        p.lineTo(x, y);
        return b - a * k;
    }

    /**
     * Draws the path, empties it and returns b - a * k.
     */
    public static int drawAndInset(Canvas c, Path p, Paint pt, int a, int k, int b) {
        c.drawPath(p, pt);
        p.reset();
        return b - a * k;
    }

    /**
     * Draws the path, empties it and returns a / d.
     */
    public static int drawAndDivide(Canvas c, Path p, Paint pt, int a, int d) {
        c.drawPath(p, pt);
        p.reset();
        return a / d;
    }
}
