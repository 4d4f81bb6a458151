/*
 * Copies three layout resource ids from ir.obredex.R into static fields of the same names.
 */
package app.ids;

public final class LayoutIds {
    public static int a = ir.obredex.R.layout.a;
    public static int d = ir.obredex.R.layout.d;
    public static int g = ir.obredex.R.layout.g;
}
