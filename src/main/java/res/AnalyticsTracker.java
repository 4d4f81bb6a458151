/*
 * Exposes the title style resource id from ir.obredex.R as defaultTitleAppearance.
 */
package res;

public final class AnalyticsTracker {
    public static int defaultTitleAppearance = ir.obredex.R.style.title;
}
