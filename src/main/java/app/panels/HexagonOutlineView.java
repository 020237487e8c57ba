/*
 * Draws a six-sided outline centered in a given rectangle, colored with the launcher's current
 * button color code. drawHexagon is the only entry point: it sets a color on the paint, stores the
 * rectangle's size, center, stroke width and radius in the public fields, rebuilds the shared
 * hexPath from six vertices, then sets a stroke color and draws the path. Because the fields are
 * rewritten on every call, subclasses reading them see the geometry of the most recent draw.
 */
package app.panels;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.lw.hitechlauncher3.Launcher;

import colors.ColorStrings;
import math.MathUtils;

public abstract class HexagonOutlineView extends View {
    public float sizeRatio = 0.45f;
    public float radius;
    public float centerX;
    public final Path hexPath = new Path();
    public float height;
    public float width;
    public float strokeWidth;

    public HexagonOutlineView(Launcher context) {
        super(context);
    }

    /**
     * Each call overwrites width, height, centerX, strokeWidth, radius and hexPath, so these
     * describe only the last bounds passed in.
     */
    public final void drawHexagon(Canvas canvas, Paint paint, RectF bounds) {
        StringBuilder allocation = new StringBuilder();
        allocation.append(ColorStrings.styledColorBuilder(paint, Paint.Style.FILL, "#30"));
        allocation.append(Launcher.instance.getButtonColorCode());
        paint.setColor(Color.parseColor(allocation.toString()));

        width = bounds.width();
        height = bounds.height();

        centerX = bounds.centerX();
        float centerY = bounds.centerY();

        // Calculate stroke width (thickness of the outline)
        strokeWidth = width / 40;

        // Calculate the radius of the hexagon
        if (width > height) {
            // Using 0.48 of the shorter side keeps the shape inside the bounds with a small
            // margin; for 200x100 bounds the radius is 48 and the stroke width is 5.
            radius = height * 0.48f;
        } else {
            radius = width * 0.48f;
        }

        Path path = this.hexPath;
        float cx = centerX;
        float cy = centerY;
        // This local shadows the field so the loop below reads the value just computed.
        float radius = this.radius;

        int sides = 6;

        // Create a hexagonal path
        double angleStep = 2 * Math.PI / sides;
        // hexPath is reused across calls, so without this reset the new vertices would be appended
        // to the previous shape.
        path.reset();
        double c = 0; // Start angle (radians)
        // The first vertex sits at angle 0; MathUtils.polarY supplies the x coordinate around cx
        // and MathUtils.polarX the y coordinate around cy.
        float startX = (float) MathUtils.polarY(c, radius, cx);
        float startY = (float) MathUtils.polarX(c, radius, cy);

        path.moveTo(startX, startY);

        // The remaining five vertices follow at steps of 2π/6, that is 60 degrees apart.
        for (int i = 1; i < sides; i++) {
            double angle = c + i * angleStep;
            float nextX = (float) MathUtils.polarY(angle, radius, cx);
            float nextY = (float) MathUtils.polarX(angle, radius, cy);
            path.lineTo(nextX, nextY);
        }

        // Close the path
        path.close();

        // Draw the hexagonal outline
        paint.setStrokeWidth(strokeWidth);

        StringBuilder colorText = new StringBuilder();
        colorText.append(ColorStrings.styledColorBuilder(paint, Paint.Style.STROKE, "#"));
        colorText.append(Launcher.instance.getButtonColorCode());
        // This color replaces the one set at the start of the method before anything is drawn.
        paint.setColor(Color.parseColor(colorText.toString()));

        canvas.drawPath(path, paint);
    }
}
