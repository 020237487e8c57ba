/*
 * Static, shared list of the theme settings screen's pages.
 */
package cache;

import java.util.ArrayList;

/**
 * The theme settings screen's two pages (palette and icon padding), refilled by each new adapter.
 */
public final class ViewCache {
    public static ArrayList pages = new ArrayList();
}
