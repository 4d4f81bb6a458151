package resources;

/**
 * Holds the string resource id of the rate count format.
 */
public final class AppStrings {
    public static int rateCountFormat = ir.obredex.R.string.rateCountFormat;
}
