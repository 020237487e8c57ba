package compat;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Drawable lookup with the theme.
 */
public final class ResourceDrawables {
    public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
        return resources.getDrawable(id, theme);
    }
}
