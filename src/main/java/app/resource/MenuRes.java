/*
 * Holds two menu resource ids from the generated R class, for MenuInflater.inflate.
 */
package app.resource;

public final class MenuRes {
    public static int writerReviewMenu = ir.obredex.R.menu.writer_review_menu;
    public static int reviewMenu = ir.obredex.R.menu.review_action_menu;
}
