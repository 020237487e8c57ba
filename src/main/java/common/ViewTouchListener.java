/*
 * Builds the gesture handler for one widget by passing only the context on to GestureListener, so
 * all its behaviour comes from that base class.
 */
package common;

import android.content.Context;
import android.view.View;

import util.GestureListener;

/**
 * The gestures of a home or weather widget (mode 1 arc spinner, 2 gauge, 3 date and time,
 * 4 forecast, 5 and 6 temperatures, 7 sun): the launcher's tab gestures of GestureListener.
 */
public final class ViewTouchListener extends GestureListener {

    public ViewTouchListener(View view, Context context, int width, int height, int mode) {
        super(context);
    }
}
