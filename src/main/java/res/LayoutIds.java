/*
 * Copies one layout id from R; resources.LayoutIds shares this name.
 */
package res;

public final class LayoutIds {
    public static int ptNotification = ir.obredex.R.layout.pt_notification;
}
