/*
 * Holds one style resource id, not tracking logic, read from the generated R class.
 */
package app.resource.ids;

public final class AnalyticsTracker {
    public static int locationStyle = ir.obredex.R.style.NavigationLocationComponent;
}
