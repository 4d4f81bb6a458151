/*
 * Mirrors two drawable ids from R as reassignable static int fields.
 */
package res;

public final class DrawableResources {
    public static int bookmarkFilled = ir.obredex.R.drawable.bookmark_filled;
    public static int bookmarkOutline = ir.obredex.R.drawable.bookmark_outline;
}
