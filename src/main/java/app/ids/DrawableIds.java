/*
 * Copies two drawable resource ids from ir.obredex.R into static fields of the same names.
 */
package app.ids;

public final class DrawableIds {
    public static int y = ir.obredex.R.drawable.y;
    public static int z = ir.obredex.R.drawable.z;
}
