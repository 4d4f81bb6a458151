/*
 * Republishes two drawable resource ids from the generated R class for shared use.
 */
package app.res;

public final class DrawableResources {
    public static int notificationImage = ir.obredex.R.drawable.notification_image;
    public static int ic_shortcut_favorite = ir.obredex.R.drawable.ic_shortcut_favorite;
}
