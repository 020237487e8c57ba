/*
 * Draws one resource drawable, tinted with a theme color, centered on a point derived from the
 * constructor arguments. The mode picks the drawable: quotes for 0, notes for any other value.
 * Apart from that choice, the two branches of each switch do the same work. setup, called from the
 * constructor, loads the paint and drawable. applyColor stores the tint and redraws while
 * attached.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.lw.hitechlauncher3.R;

import theme.ColorTarget;

public final class ResourceIconView extends RelativeLayout implements ColorTarget {

    public final int mode;
    public String text = "";
    public float centerX;
    public float centerY;
    public Paint paint;
    public Drawable icon;
    public boolean attached = false;

    /**
     * top and bottom are halved into the draw center: 200 and 100 give the point (100, 50).
     */
    public ResourceIconView(final float top, final float bottom, final int mode, final Context context, final String text) {
        super(context);
        this.mode = mode;
        switch (this.mode) {
            case 1 -> this.setup(top, bottom, text);
            default -> {
                // Field initializers have already run at this point, so text is "" and attached is
                // false. This branch therefore ends in the same state as mode 1.
                this.text = "";
                this.attached = false;
                this.setup(top, bottom, text);
            }
        }
    }

    /**
     * Both branches store the hex code in text and redraw only while attached.
     */
    @Override
    public final void applyColor(final String colorCode) {
        switch (this.mode) {
            case 0 -> {
                this.text = colorCode;
                if (this.attached) invalidate();
            }
            default -> {
                this.text = colorCode;
                if (this.attached) invalidate();
            }
        }
    }

    @Override
    public final void setTypeface(final Typeface typeface) {}

    @Override
    public final void refresh() {}

    // Mode 0 shows the quotes icon, any other mode the notes icon
    public final void setup(final float top, final float bottom, final String text) {
        switch (this.mode) {
            case 0 -> {
                // When both values are 0, nothing is loaded and paint and icon stay null. onDraw
                // uses paint at once, so at least one value must be nonzero.
                if ((top != 0) || (bottom != 0)) {
                    this.text = text;
                    this.centerX = top / 2;
                    this.centerY = bottom / 2;
                    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    final Resources resources = this.getResources();
                    this.icon = resources.getDrawable(R.drawable.quotes);
                }
            }
            default -> {
                if ((top != 0) || (bottom != 0)) {
                    this.text = text;
                    this.centerX = top / 2;
                    this.centerY = bottom / 2;
                    final Resources resources = this.getResources();
                    this.icon = resources.getDrawable(R.drawable.notes);
                    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                }
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        switch (this.mode) {
            case 0 -> {
                super.onAttachedToWindow();
                this.attached = true;
            }
            default -> {
                super.onAttachedToWindow();
                this.attached = true;
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        switch (this.mode) {
            case 0 -> {
                this.attached = false;
                super.onDetachedFromWindow();
            }
            default -> {
                this.attached = false;
                super.onDetachedFromWindow();
            }
        }
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        switch (this.mode) {
            case 0 -> {
                super.onDraw(canvas);

                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(this.centerX / 20.f);

                final Paint paint = this.paint;

                paint.setColor(Color.parseColor("#" + this.text));

                final float centerX = this.centerX;
                final float centerY = this.centerY;
                // Half of centerX, truncated. centerX 100 and centerY 50 give border 50 and bounds
                // (50, 0, 150, 100), a square of side centerX around the center.
                final int border = (int) (50.0f * centerX / 100.0f);
                final Drawable icon = this.icon;

                // SRC_ATOP paints the tint only where the drawable has pixels. The icon keeps its
                // shape and takes the theme color.
                icon.setColorFilter(Color.parseColor("#" + this.text), PorterDuff.Mode.SRC_ATOP);
                icon.setBounds((int) centerX - border, (int) centerY - border, (int) centerX + border, (int) centerY + border);
                icon.draw(canvas);
            }
            default -> {
                super.onDraw(canvas);

                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(this.centerX / 20.f);

                final Paint paint = this.paint;

                paint.setColor(Color.parseColor("#" + this.text));

                final float centerX = this.centerX;
                final float centerY = this.centerY;
                final int border = (int) (50.0f * centerX / 100.0f);
                final Drawable icon = this.icon;

                icon.setColorFilter(Color.parseColor("#" + this.text), PorterDuff.Mode.SRC_ATOP);
                icon.setBounds((int) centerX - border, (int) centerY - border, (int) centerX + border, (int) centerY + border);
                icon.draw(canvas);
            }
        }
    }
}
