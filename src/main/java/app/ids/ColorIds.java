/*
 * Copies two color resource ids from ir.obredex.R into static fields of the same names.
 */
package app.ids;

public final class ColorIds {
    public static int b = ir.obredex.R.color.b;
    public static int c = ir.obredex.R.color.c;
}
