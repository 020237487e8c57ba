package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import theme.ColorTarget;

/**
 * A ColorTarget that draws nothing. It ignores label and typeface changes, and refresh has
 * nothing to reset.
 */
public final class EmptyView extends RelativeLayout implements ColorTarget
{
    @Override
    public void applyColor(String label)
    {

    }

    @Override
    public void setTypeface(Typeface typeface)
    {

    }

    @Override
    public void refresh()
    {

    }

    public EmptyView(Context context)
    {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }
}
