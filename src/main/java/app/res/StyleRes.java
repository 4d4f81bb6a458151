package app.res;

public final class StyleRes {
    public static int style_7f110001 = 2131820545;
    public static int style_7f110002 = 2131820546;
    public static int style_7f110003 = 2131820547;
    public static int style_7f110004 = 2131820548;
    public static int style_7f110005 = 2131820549;
    public static int style_7f110006 = 2131820550;
    public static int style_7f110007 = 2131820551;
    public static int style_7f110009 = 2131820553;

    public static int navigation_settings = ir.obredex.R.xml.navigation_settings;
    /**
     * The field name differs from its source, R.xml.settings_graph.
     */
    public static int settingsTheme = ir.obredex.R.xml.settings_graph;
}
