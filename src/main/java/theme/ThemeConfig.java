package theme;

/**
 * The theme the home screen is built with.
 */
public final class ThemeConfig {
    public static String selectedTheme;
}
