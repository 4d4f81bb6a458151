/*
 * Exposes one generated R color resource id as a static int field.
 */
package values;

public final class AppColors {
    public static int primaryColor = ir.obredex.R.color.primaryColor;
}
