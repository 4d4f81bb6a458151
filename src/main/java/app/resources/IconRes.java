/*
 * Holds two drawable resource ids from the generated R class.
 */
package app.resources;

public final class IconRes {
    public static int BACKGROUND = ir.obredex.R.drawable.background;
    public static int ERROR = ir.obredex.R.drawable.error;
}
