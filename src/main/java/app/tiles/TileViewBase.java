/*
 * Abstract View base whose subclasses must implement update(); it adds nothing else.
 */
package app.tiles;

import android.content.Context;
import android.view.View;

public abstract class TileViewBase extends View {
    public TileViewBase(Context context) {
        super(context);
    }

    public abstract void update();
}
