/*
 * Mutable record of one app: the label shown, the package started on tap, and its icon.
 */
package items;

import android.graphics.drawable.Drawable;

/**
 * An installed launchable app.
 */
public final class ItemInfo {
    public String label;
    public String packageName;
    public Drawable icon;
}
