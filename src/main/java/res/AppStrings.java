/*
 * Re-exports five string resource ids from ir.obredex.R. Field names match the resource names,
 * including noInternet and serverError in camel case.
 */
package res;

public final class AppStrings {
    public static int loading_message = ir.obredex.R.string.loading_message;
    public static int error_message = ir.obredex.R.string.error_message;
    public static int alternate_error_message = ir.obredex.R.string.alternate_error_message;
    public static int noInternet = ir.obredex.R.string.noInternet;
    public static int serverError = ir.obredex.R.string.serverError;
}
