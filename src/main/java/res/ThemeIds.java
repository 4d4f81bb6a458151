package res;

/**
 * Style resource ids of the default light and dark themes.
 */
public final class ThemeIds {
    public static int DEFAULT_LIGHT = ir.obredex.R.style.DEFAULT_LIGHT;
    public static int DEFAULT_DARK = ir.obredex.R.style.DEFAULT_DARK;
}
