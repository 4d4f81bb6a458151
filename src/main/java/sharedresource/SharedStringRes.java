/*
 * Holds one string resource id from the app's R class in a public static field.
 */
package sharedresource;

public final class SharedStringRes {
    public static int atLeastOnePt = ir.obredex.R.string.atLeastOnePt;
}
