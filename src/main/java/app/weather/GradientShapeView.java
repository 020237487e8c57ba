/*
 * Draws a themed panel as a RelativeLayout in one of three styles, fixed by the constructor used
 * and stored in mode. Mode 0 fills a rounded rectangle with a vertical gradient from black to the
 * button colour, 1 draws a circle outline and 2 draws a PolygonPath outline. applyColor stores a
 * new colour, rebuilding the gradient in mode 0, and redraws only while the attach callbacks
 * report the view attached. onDraw reads colorHex on every pass, so a colour change needs no other
 * state. setTypeface and refresh do nothing.
 */
package app.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.lw.hitechlauncher3.Launcher;

import geometry.PolygonPath;
import theme.ColorTarget;
import util.ColorUtil;

public final class GradientShapeView extends RelativeLayout implements ColorTarget {

    /**
     * Holds a per-mode object: a LinearGradient in mode 0, a PolygonPath in mode 2, and null in
     * mode 1.
     */
    public Object shape = null;
    public Paint paint;
    public int width = 0;
    public int height = 0;
    public String colorHex;
    /**
     * Set and cleared by the attach callbacks. applyColor invalidates only while this is true, so
     * a detached view just stores the colour until it is drawn.
     */
    public boolean attached = false;
    public int strokeWidth;
    /**
     * Set to 0, 1 or 2 by whichever constructor runs and never changed; applyColor, both attach
     * callbacks and onDraw switch on it.
     */
    public final int mode;

    public GradientShapeView(int width_, int height_, Context context, String colorHex_) {
        super(context);
        mode = 2;
        this.colorHex = colorHex_;
        if (width_ != 0 || height_ != 0) {
            width = width_;
            height = height_;
            // For a 200 by 100 view: stroke 5, and a radius of 0.48 of the shorter side, 48,
            // centred at (100, 50).
            strokeWidth = width_ / 40;
            float centerX = width_ / 2f;
            float centerY = height_ / 2f;
            float outerR = width_ > height_ ? height_ * 0.48f : width_ * 0.48f;
            shape = new PolygonPath();
            ((PolygonPath) shape).create(centerX, centerY, outerR, 6);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
    }

    public GradientShapeView(Launcher context, int width_, int height_) {
        super(context);
        mode = 0;
        width = width_;
        height = height_;
        colorHex = Launcher.instance.getButtonColorCode();
        // onDraw uses twice this as the corner radius, so width 300 gives stroke 5 and corners of
        // 10.
        strokeWidth = width_ / 60;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Start and end share x, so the gradient runs top to bottom, from black to the colour at
        // alpha 80 hex; MIRROR reflects it beyond height.
        shape = new LinearGradient(width_, 0, width_, height_,
                Color.parseColor("#000000"),
                ColorUtil.parseColor(new StringBuilder("#80"), colorHex),
                Shader.TileMode.MIRROR);
    }

    public GradientShapeView(int width_, int height_, int strokeThickness, Context context, String color) {
        super(context);
        mode = 1;
        colorHex = color;
        shape = (String) shape;
        if (width_ != 0 || height_ != 0) {
            width = width_;
            height = height_;
            strokeWidth = strokeThickness;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(strokeWidth);
        }
    }

    @Override
    public final void applyColor(String color) {
        switch (mode) {
            case 0: {
                colorHex = color;
                // A LinearGradient fixes its colours when built, so a new colour needs a new
                // shader. Color.parseColor throws unless color forms a valid #80RRGGBB string.
                shape = new LinearGradient(width, 0f, width, height,
                        Color.parseColor("#000000"),
                        Color.parseColor("#80" + color),
                        Shader.TileMode.MIRROR);
                if (attached) {
                    invalidate();
                }
                break;
            }
            case 1: {
                colorHex = color;
                if (attached) {
                    invalidate();
                }
                break;
            }
            default: {
                colorHex = color;
                if (attached) {
                    invalidate();
                }
                break;
            }
        }
    }

    @Override
    public final void setTypeface(Typeface f) {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void onAttachedToWindow() {
        switch (mode) {
            case 0: {
                super.onAttachedToWindow();
                attached = true;
                break;
            }
            case 1: {
                super.onAttachedToWindow();
                attached = true;
                break;
            }
            default: {
                super.onAttachedToWindow();
                attached = true;
                break;
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        switch (mode) {
            case 0: {
                attached = false;
                super.onDetachedFromWindow();
                break;
            }
            case 1: {
                attached = false;
                super.onDetachedFromWindow();
                break;
            }
            default: {
                attached = false;
                super.onDetachedFromWindow();
                break;
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (mode) {
            case 0: {
                super.onDraw(canvas);
                paint.setStyle(Paint.Style.FILL);
                // With a shader set, Paint takes its colour from the gradient, so the solid colour
                // applied next matters only through its alpha.
                paint.setShader((LinearGradient) shape);
                paint.setDither(true);
                ColorUtil.applyColor(new StringBuilder("#"), colorHex, paint);
                canvas.drawRoundRect(0, 0, width, height, strokeWidth * 2, strokeWidth * 2, paint);
                break;
            }
            case 1: {
                super.onDraw(canvas);
                paint.setStyle(Paint.Style.FILL);
                ColorUtil.applyColor(new StringBuilder("#00"), colorHex, paint);
                // Radius uses width only: width 100 with stroke 4 gives 46. The stroke straddles
                // that circle and stays inside the view.
                canvas.drawCircle(width / 2f, height / 2f, width / 2f - strokeWidth, paint);
                ColorUtil.applyColor(new StringBuilder("#"), colorHex, paint);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(width / 2f, height / 2f, width / 2f - strokeWidth, paint);
                break;
            }
            default: {
                super.onDraw(canvas);
                // Colour 0 is fully transparent, so this fill pass leaves nothing visible before
                // the outline pass.
                paint.setColor(0);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawPath(((PolygonPath) shape).path, paint);
                // Stroke width is applied on each draw here because the mode 2 constructor never
                // sets it on the paint.
                paint.setStrokeWidth(strokeWidth);
                ColorUtil.applyColor(new StringBuilder("#"), colorHex, paint);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(((PolygonPath) shape).path, paint);
                break;
            }
        }
    }

}
