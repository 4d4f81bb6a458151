/*
 * Copies six string resource ids from ir.obredex.R into static fields of the same names; A and a
 * are separate fields.
 */
package app.ids;

public final class StringIds {
    public static int D = ir.obredex.R.string.D;
    public static int j = ir.obredex.R.string.j;
    public static int p = ir.obredex.R.string.p;
    public static int a = ir.obredex.R.string.a;
    public static int B = ir.obredex.R.string.B;
    public static int A = ir.obredex.R.string.A;
}
