/*
 * Exposes one generated R string resource id as a static int field.
 */
package values;

public final class AppStrings {
    public static int error = ir.obredex.R.string.error;
}
