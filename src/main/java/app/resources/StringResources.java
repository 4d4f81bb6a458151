/*
 * Holds four distance unit string ids covering metric and imperial units, each resolved with
 * getString.
 */
package app.resources;

public final class StringResources {
    public static int kilometers = ir.obredex.R.string.kilometers;
    public static int meters = ir.obredex.R.string.meters;
    public static int miles = ir.obredex.R.string.miles;
    public static int feet = ir.obredex.R.string.feet;
}
