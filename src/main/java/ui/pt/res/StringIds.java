/*
 * Copies two string resource ids from the app's R class into static fields.
 */
package ui.pt.res;

public final class StringIds {
    public static int stationsCount = ir.obredex.R.string.stationsCount;
    public static int lineTitle = ir.obredex.R.string.lineTitle;
}
