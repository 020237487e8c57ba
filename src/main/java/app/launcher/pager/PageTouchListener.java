/*
 * Touch listener for a page's empty area that passes only the context on to GestureListener.
 */
package app.launcher.pager;

import android.content.Context;

import util.GestureListener;

/**
 * The gestures of a whole page's empty area (mode 0 side page, 1 settings page, 2 home page):
 * the launcher's tab gestures of GestureListener.
 */
public final class PageTouchListener extends GestureListener {

    public PageTouchListener(Object owner, Context context, int mode) {
        super(context);
    }
}
