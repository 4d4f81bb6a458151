/*
 * Re-exports the generated review_count string id as a static int.
 */
package common;

public final class AppStrings {
    public static int review_count = ir.obredex.R.string.review_count;
}
