/*
 * Re-exports four color resource ids from ir.obredex.R under unchanged names, read once when the
 * class is initialized.
 */
package res;

public final class ColorResources {
    public static int bookmarkedTint = ir.obredex.R.color.bookmarkedTint;
    public static int notBookmarkedTint = ir.obredex.R.color.notBookmarkedTint;
    public static int openStatusColor = ir.obredex.R.color.openStatusColor;
    public static int closedStatusColor = ir.obredex.R.color.closedStatusColor;
}
