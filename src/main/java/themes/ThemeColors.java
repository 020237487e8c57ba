package themes;

/**
 * One colour theme: its colours as hex digits without '#'. TileGridView reads the first two as
 * the ends of its gradient.
 */
public final class ThemeColors {
    public String[] colors;
}
