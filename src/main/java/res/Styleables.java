package res;

/**
 * The NavigationView attribute array; LIGHT_THEME and DARK_THEME are indices into it, not style
 * ids.
 */
public final class Styleables {
    public static int[] NAVIGATION_VIEW = ir.obredex.R.styleable.NavigationView;
    public static int LIGHT_THEME = ir.obredex.R.styleable.NavigationView_navigationLightTheme;
    public static int DARK_THEME = ir.obredex.R.styleable.NavigationView_navigationDarkTheme;
}
