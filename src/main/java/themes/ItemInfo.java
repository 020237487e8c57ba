package themes;

import java.util.ArrayList;

/**
 * A theme record: its colour themes (ThemeColors) and the index of the one in use.
 */
public final class ItemInfo {
    public ArrayList<ThemeColors> colorThemes;
    public int themeIndex;
}
