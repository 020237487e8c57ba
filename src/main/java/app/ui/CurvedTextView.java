/*
 * Draws one white line of text centred along a horizontal path through the middle of the view,
 * with the wording picked by mode: 0 music (or back while the music panel is visible), 1 next, 2
 * previous, 3 quotes, and any other value weather (or back while the weather panel is visible).
 * setupLayout builds the paint and path and sizes the text from the height. refresh and applyColor
 * re-pick and ellipsize the text, and onDraw paints it. The attached flag, kept by the window
 * callbacks, lets the setters skip invalidate while the view is off screen. setupLayout must have
 * run with a nonzero size before refresh, applyColor or onDraw, because those read textPaint and
 * path.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import app.panels.HomeScreenBuilder;
import com.lw.hitechlauncher3.R;
import theme.ColorTarget;

public final class CurvedTextView extends RelativeLayout implements ColorTarget {

    /**
     * True only between onAttachedToWindow and onDetachedFromWindow; setTypeface, refresh and
     * applyColor call invalidate only while it is set.
     */
    public boolean attached = false;

    /**
     * Label to draw, already cut with an ellipsis to 95% of the width by whichever method set it
     * last; it stays empty if setupLayout never got a nonzero size.
     */
    public String text = "";
    /**
     * Pixel size set in setupLayout: 40% of the height, or 20% in mode 3. onDraw re-applies it to
     * the paint on each pass.
     */
    public int textSize;
    public Typeface typeface;

    /**
     * Reused by onDraw, which resets it and rebuilds it as a straight line on every pass.
     */
    public Path path;
    /**
     * Created in setupLayout and used both to measure the ellipsis and to draw.
     */
    public TextPaint textPaint;

    public int width;
    public int height;

    /**
     * Selects the label and layout; 0, 1, 2 and 3 have their own cases, and every other value
     * takes the weather branch.
     */
    public final int mode;
    public final Context context;

    /**
     * mode and typeface are assigned before setupLayout because it switches on mode and applies
     * the typeface to the new paint.
     */
    public CurvedTextView(final int width, final int height, final int mo, final Context c, final Typeface t) {
        super(c);
        mode = mo;
        context = c;
        typeface = t;
        setupLayout(width, height);
    }

    /**
     * Every mode stores the typeface the same way. The paint picks it up in onDraw, so a redraw is
     * enough and nothing is rebuilt.
     */
    @Override
    public void setTypeface(final Typeface typeface) {
        switch (mode) {
            case 0:
                this.typeface = typeface;
                if (attached)
                    invalidate();
                break;
            case 1:
                this.typeface = typeface;
                if (attached)
                    invalidate();
                break;
            case 2:
                this.typeface = typeface;
                if (attached)
                    invalidate();
                break;
            case 3:
                this.typeface = typeface;
                if (attached)
                    invalidate();
                break;
            default:
                this.typeface = typeface;
                if (attached)
                    invalidate();
        }
    }

    /**
     * Re-reads the label from resources for the current mode and re-ellipsizes it, so the music
     * and weather labels switch to back whenever their panel is shown.
     */
    @Override
    public void refresh() {
        switch (mode) {
            case 0:
                // music
                if ((HomeScreenBuilder.musicPanel != null) && (HomeScreenBuilder.musicPanel.getVisibility() == View.VISIBLE)) {
                    text = context.getResources().getString(R.string.back);
                } else {
                    text = context.getResources().getString(R.string.music);
                }

                // Cut to 95% of the width with integer math: width 199 gives 18905 / 100 = 189
                // pixels, and longer text ends with an ellipsis.
                text = (String) TextUtils.ellipsize(text, textPaint, width * 95 / 100, TextUtils.TruncateAt.END);
                if (attached)
                    invalidate();
                break;
            case 1:
                // next
                text = context.getResources().getString(R.string.next);
                text = (String) TextUtils.ellipsize(text, textPaint, width * 95 / 100, TextUtils.TruncateAt.END);
                if (attached)
                    invalidate();
                break;
            case 2:
                // previous
                text = context.getResources().getString(R.string.previous);
                text = (String) TextUtils.ellipsize(text, textPaint, width * 95 / 100, TextUtils.TruncateAt.END);
                if (attached)
                    invalidate();
                break;
            case 3:
                // quotes
                text = context.getResources().getString(R.string.quotes);
                text = (String) TextUtils.ellipsize(text, textPaint, width * 95 / 100, TextUtils.TruncateAt.END);
                if (attached)
                    invalidate();
                break;
            default:
                // Any mode other than 0 to 3 follows the weather panel in the same way that mode 0
                // follows the music panel.
                if ((HomeScreenBuilder.weatherPanel != null) && (HomeScreenBuilder.weatherPanel.getVisibility() == View.VISIBLE)) {
                    text = context.getResources().getString(R.string.back);
                } else {
                    text = context.getResources().getString(R.string.weather);
                }

                text = (String) TextUtils.ellipsize(text, textPaint, width * 95 / 100, TextUtils.TruncateAt.END);
                if (attached)
                    invalidate();
                break;
        }
    }

    /**
     * The argument is not used and shadows the field, hence this.text below. Mode 0 and the
     * weather default re-pick the label exactly as refresh does, while modes 1, 2 and 3 leave it
     * unchanged.
     */
    @Override
    public void applyColor(final String text) {
        switch (mode) {
            case 0:
                // music
                if ((HomeScreenBuilder.musicPanel != null) && (HomeScreenBuilder.musicPanel.getVisibility() == View.VISIBLE)) {
                    this.text = context.getResources().getString(R.string.back);
                } else {
                    this.text = context.getResources().getString(R.string.music);
                }

                this.text = (String) TextUtils.ellipsize(this.text, textPaint, width * 95 / 100, TextUtils.TruncateAt.END);
                if (attached)
                    invalidate();
                break;
            case 1:
            case 2:
            case 3:
                break;
            default:
                if ((HomeScreenBuilder.weatherPanel != null) && (HomeScreenBuilder.weatherPanel.getVisibility() == View.VISIBLE)) {
                    this.text = context.getResources().getString(R.string.back);
                } else {
                    this.text = context.getResources().getString(R.string.weather);
                }

                this.text = (String) TextUtils.ellipsize(this.text, textPaint, width * 95 / 100, TextUtils.TruncateAt.END);
                if (attached)
                    invalidate();
        }
    }

    /**
     * Only when width or height is nonzero does it store the size, create a new paint and path and
     * reset the label. A call with 0, 0 changes nothing, leaving textPaint and path as they were,
     * which is null on a first call.
     */
    public void setupLayout(final int width, final int height) {
        switch (mode) {
            case 0:
                if ((width != 0) || (height != 0)) {
                    this.width = width;
                    this.height = height;

                    // Integer percentage of the height: height 50 gives 20, and height 49 gives
                    // 1960 / 100 = 19.
                    textSize = this.height * 40 / 100;

                    textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                    textPaint.setTextSize(textSize);
                    // The typeface must already be set here, since this paint measures the
                    // ellipsis just below.
                    textPaint.setTypeface(typeface);

                    // music
                    text = context.getResources().getString(R.string.music);
                    text = (String) TextUtils.ellipsize(text, textPaint, width * 95 / 100, TextUtils.TruncateAt.END);

                    path = new Path();
                }
                break;
            case 1:
                if ((width != 0) || (height != 0)) {
                    this.width = width;
                    this.height = height;

                    textSize = this.height * 40 / 100;

                    textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                    textPaint.setTextSize(textSize);
                    textPaint.setTypeface(typeface);

                    // next
                    text = context.getResources().getString(R.string.next);
                    text = (String) TextUtils.ellipsize(text, textPaint, width * 95 / 100, TextUtils.TruncateAt.END);

                    path = new Path();
                }
                break;
            case 2:
                if ((width != 0) || (height != 0)) {
                    this.width = width;
                    this.height = height;

                    textSize = this.height * 40 / 100;

                    textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                    textPaint.setTextSize(textSize);
                    textPaint.setTypeface(typeface);

                    // previous
                    text = context.getResources().getString(R.string.previous);
                    text = (String) TextUtils.ellipsize(text, textPaint, width * 95 / 100, TextUtils.TruncateAt.END);

                    path = new Path();
                }
                break;

            case 3:
                if ((width != 0) || (height != 0)) {
                    this.width = width;
                    this.height = height;

                    // Mode 3 uses half the usual size, 20% of the height: height 50 gives 10.
                    textSize = this.height * 20 / 100;

                    textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                    textPaint.setTextSize(textSize);
                    textPaint.setTypeface(typeface);

                    // quotes
                    text = context.getResources().getString(R.string.quotes);
                    text = (String) TextUtils.ellipsize(text, textPaint, width * 95 / 100, TextUtils.TruncateAt.END);

                    path = new Path();
                }
                break;

            default:
                if ((width != 0) || (height != 0)) {
                    this.width = width;
                    this.height = height;

                    textSize = this.height * 40 / 100;

                    textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
                    textPaint.setTextSize(textSize);
                    textPaint.setTypeface(typeface);

                    // weather
                    text = context.getResources().getString(R.string.weather);
                    text = (String) TextUtils.ellipsize(text, textPaint, width * 95 / 100, TextUtils.TruncateAt.END);

                    path = new Path();
                }
        }
    }

    /**
     * All branches behave alike: once the superclass has attached, the flag lets later setter
     * calls invalidate.
     */
    @Override
    public void onAttachedToWindow() {
        switch (mode) {
            case 0:
                super.onAttachedToWindow();
                attached = true;
                break;
            case 1:
                super.onAttachedToWindow();
                attached = true;
                break;
            case 2:
                super.onAttachedToWindow();
                attached = true;
                break;
            case 3:
                super.onAttachedToWindow();
                attached = true;
                break;
            default:
                super.onAttachedToWindow();
                attached = true;
        }
    }

    /**
     * The flag is cleared before the superclass detaches, so setter calls from then on store
     * values without invalidating.
     */
    @Override
    public void onDetachedFromWindow() {
        switch (mode) {
            case 0:
                attached = false;
                super.onDetachedFromWindow();
                break;
            case 1:
                attached = false;
                super.onDetachedFromWindow();
                break;
            case 2:
                attached = false;
                super.onDetachedFromWindow();
                break;
            case 3:
                attached = false;
                super.onDetachedFromWindow();
                break;
            default:
                attached = false;
                super.onDetachedFromWindow();
        }
    }

    /**
     * Paint settings are re-applied on every pass because the same TextPaint is also used for
     * measuring; the colour is always white, whatever applyColor received.
     */
    @Override
    public void onDraw(Canvas canvas) {
        switch (mode) {
            case 0:
                super.onDraw(canvas);

                // Centre alignment puts the middle of the text at the middle of the path, that is,
                // at x = width / 2.
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTextSize(textSize);
                textPaint.setColor(Color.WHITE);
                textPaint.setTypeface(typeface);

                path.reset();
                // The path runs from the left edge to the right edge at half height, so the text
                // lies on a straight line.
                path.moveTo(0, height / 2.0F);
                path.lineTo(width, height / 2.0F);

                // vOffset height / 5, using integer division, moves the baseline below the path:
                // height 50 puts it at 25 + 10 = 35, with 20-pixel text.
                canvas.drawTextOnPath(text, path, 0, height / 5, textPaint);
                break;
            case 1:
                super.onDraw(canvas);

                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTextSize(textSize);
                textPaint.setColor(Color.WHITE);
                textPaint.setTypeface(typeface);

                path.reset();
                path.moveTo(0, height / 2.0F);
                path.lineTo(width, height / 2.0F);

                canvas.drawTextOnPath(text, path, 0, height / 5, textPaint);
                break;
            case 2:
                super.onDraw(canvas);

                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTextSize(textSize);
                textPaint.setColor(Color.WHITE);
                textPaint.setTypeface(typeface);

                path.reset();
                path.moveTo(0, height / 2.0F);
                path.lineTo(width, height / 2.0F);

                canvas.drawTextOnPath(text, path, 0, height / 5, textPaint);
                break;

            case 3:
                super.onDraw(canvas);

                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTextSize(textSize);
                textPaint.setColor(Color.WHITE);
                textPaint.setTypeface(typeface);

                path.reset();
                path.moveTo(0, height / 2.0F);
                path.lineTo(width, height / 2.0F);

                // Mode 3 offsets by a third of its smaller text size instead: height 50 gives
                // textSize 10 and offset 3, so the baseline sits at 28.
                canvas.drawTextOnPath(text, path, 0, textSize / 3, textPaint);
                break;
            default:
                super.onDraw(canvas);

                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTextSize(textSize);
                textPaint.setColor(Color.WHITE);
                textPaint.setTypeface(typeface);

                path.reset();
                path.moveTo(0, height / 2.0F);
                path.lineTo(width, height / 2.0F);

                canvas.drawTextOnPath(text, path, 0, height / 5, textPaint);
                break;
        }
    }
}
