/*
 * Copies four view id resources from ir.obredex.R into static fields of the same names.
 */
package app.ids;

public final class ViewIds {
    public static int z = ir.obredex.R.id.z;
    public static int D = ir.obredex.R.id.D;
    public static int C = ir.obredex.R.id.C;
    public static int l = ir.obredex.R.id.l;
}
