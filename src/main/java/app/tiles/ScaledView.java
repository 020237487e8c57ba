/*
 * Abstract View base holding two public floats, valueX and valueY, for subclasses.
 */
package app.tiles;

import android.content.Context;
import android.view.View;

public abstract class ScaledView extends View {
    public float valueX;
    public float valueY;

    public ScaledView(Context context) {
        super(context);
    }
}
