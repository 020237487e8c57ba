/*
 * A do-nothing click handler; setting it on a view makes that view take taps that would otherwise
 * reach the views beneath it.
 */
package common;

import android.view.View;

/**
 * Takes a click and does nothing with it, so taps on a page's background stop there.
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
