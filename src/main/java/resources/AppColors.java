package resources;

/**
 * Color resource ids of the first, second and third dots of a loading indicator.
 */
public final class AppColors {
    public static int loading_dot_first = ir.obredex.R.color.loading_dot_first;
    public static int loading_dot_second = ir.obredex.R.color.loading_dot_second;
    public static int loading_dot_third = ir.obredex.R.color.loading_dot_third;
}
