/*
 * Holds one drawable resource id, copied from the generated R class when this class initializes.
 */
package app.res;

public final class IconRes {
    public static int snackbar_background = ir.obredex.R.drawable.snackbar_background;
}
