/*
 * Draws the addnote string in white, left-aligned on a horizontal line at half height that starts
 * one twentieth of the width in, with text at 40% of the height. The constructor only calls super,
 * so context, path, textPaint, width and height must be set through the public fields before
 * refresh or onDraw run.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lw.hitechlauncher3.R;
import theme.ColorTarget;

public final class NoteLabelView extends RelativeLayout implements ColorTarget {

    public Context context;

    public boolean attached = false;

    public String text;
    public Typeface typeface;

    public Path path;
    public TextPaint textPaint;

    public int width;
    public int height;

    @Override
    public void setTypeface(final Typeface typeface) {
        this.typeface = typeface;
        if (attached)
            invalidate();
    }

    @Override
    public void refresh() {
        text = context.getResources().getString(R.string.addnote);
        if (attached)
            invalidate();
    }

    /**
     * Ignored, because the label comes only from the string resource in refresh.
     */
    @Override
    public void applyColor(String text) {  }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(height * 40 / 100.0F);

        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(typeface);

        path.reset();
        path.moveTo((float) width / 20, (float) height / 2);
        path.lineTo(width, (float) height / 2);

        // The baseline sits 20% of the height below the path: height 50 gives 20-pixel text on a
        // baseline at 25 + 10 = 35, starting at x 10 when the width is 200.
        canvas.drawTextOnPath(text, path, 0, height * 20 / 100.0F, textPaint);
    }

    public NoteLabelView(final Context context) {
        super(context);
    }
}
