/*
 * Chooses a click action by the index given at construction; only index 9 does anything, running a
 * ViewUpdateTask on the clicked view at once on the calling thread.
 */
package handlers;

import android.content.Context;
import android.view.View;

import app.ui.ViewUpdateTask;

import app.panels.HomeScreenBuilder;

/**
 * Click actions of the home page's widgets, by index. 9 is the battery widget: a click reads the
 * battery level and charging state again and redraws it.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int index;

    public ClickHandler(int index, HomeScreenBuilder panel, Context context) {
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (index == 9) {
            new ViewUpdateTask(v, 18).run();
        }
    }
}
