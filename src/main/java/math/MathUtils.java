/*
 * Pure static functions with no shared state.
 */
package math;

/**
 * Integer and polar formulas shared by the views. Integer forms multiply before dividing.
 */
public final class MathUtils {

    /**
     * b - a * n / d: a fraction of a taken off b. scale(1001, 3, 4, 1001) is 1001 - 750 = 251.
     */
    public static int scale(int a, int n, int d, int b) {
        // a * n must stay within int range, since the product is formed before the division.
        return b - a * n / d;
    }

    /**
     * a * n / d - b: a fraction of a less b. scaleLess(200, 3, 4, 8) is 150 - 8 = 142.
     */
    public static int scaleLess(int a, int n, int d, int b) {
        return a * n / d - b;
    }

    /**
     * Polar x: c + r * cos(angle), angle in radians from 3 o'clock.
     */
    public static double polarX(double angle, double r, double c) {
        // polarX(0, 10, 50) is 60.
        return c + r * Math.cos(angle);
    }

    /**
     * Polar y: c + r * sin(angle), angle in radians from 3 o'clock, clockwise on screen.
     */
    public static double polarY(double angle, double r, double c) {
        // polarY(pi / 2, 10, 50) is 60, below the centre because screen y grows downward.
        return c + r * Math.sin(angle);
    }

    /**
     * Appends v and then s to sb and returns the whole text, e.g. 21 and "\u00b0" give "21\u00b0".
     */
    public static String join(StringBuilder sb, int v, String s) {
        // sb is not cleared first, so a reused builder keeps its earlier text in front of v.
        return sb.append(v).append(s).toString();
    }
}
