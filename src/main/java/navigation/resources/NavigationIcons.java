/*
 * Exposes four drawable resource ids (recenter, enabled, alerts-only, disabled) as static int
 * fields, set when the class loads.
 */
package navigation.resources;

public final class NavigationIcons {
    public static int RECENTER = ir.obredex.R.drawable.recenter;
    public static int ENABLED = ir.obredex.R.drawable.enabled;
    public static int ALERTS_ONLY = ir.obredex.R.drawable.alerts_only;
    public static int DISABLED = ir.obredex.R.drawable.disabled;
}
