/*
 * Pairs one Path change with the integer arithmetic for the next point in a single call. Division
 * truncates: lineToAndOffsetFraction with a 7, d 2 and b 10 returns 13.
 */
package drawing;

import android.graphics.Path;

/**
 * Path steps of the sun view that return the next coordinate.
 */
public final class DrawHelper {

    /**
     * Adds a line to (x, y) and returns b + a / d.
     */
    public static int lineToAndOffsetFraction(Path p, int x, int y, int a, int d, int b) {
        p.lineTo(x, y);
        return b + a / d;
    }

    /**
     * Empties the path and returns a * n / d.
     */
    public static int resetAndScale(Path p, int a, int n, int d) {
        p.reset();
        return a * n / d;
    }
}
