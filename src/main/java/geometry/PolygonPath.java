/*
 * Holds one reusable Path; each create call clears it and traces a closed regular polygon, so no
 * earlier shape remains in it.
 */
package geometry;

import android.graphics.Path;

/**
 * A regular polygon outline, built like the hexagon outline: vertex i at angle i * 2pi / sides,
 * x = cx + r sin, y = cy + r cos, so the first vertex points straight down.
 */
public final class PolygonPath {
    public final Path path = new Path();

    public void create(float cx, float cy, float r, int sides) {
        path.reset();
        for (int i = 0; i < sides; i++) {
            // For sides 4 and r 10 around (0, 0) the vertices are (0, 10), (10, 0), (0, -10) and
            // (-10, 0).
            double angle = i * 2 * Math.PI / sides;
            float x = (float) (cx + r * Math.sin(angle));
            float y = (float) (cy + r * Math.cos(angle));
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        path.close();
    }
}
