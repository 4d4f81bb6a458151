/*
 * Holds two drawable ids from R; resources.IconRes shares this simple name.
 */
package res;

public final class IconRes {
    public static int noInternet = ir.obredex.R.drawable.no_internet;
    public static int serverError = ir.obredex.R.drawable.server_error;
}
