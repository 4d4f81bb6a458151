/*
 * Exposes two drawable ids copied from R when the class initializes.
 */
package res;

public final class Drawables {
    public static int savedIcon = ir.obredex.R.drawable.saved_icon;
    public static int saveIcon = ir.obredex.R.drawable.save_icon;
}
