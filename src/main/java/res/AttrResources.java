/*
 * Re-exports four theme attribute ids from ir.obredex.R under their resource names. As attributes,
 * they resolve against the current theme.
 */
package res;

public final class AttrResources {
    public static int rejectedColor = ir.obredex.R.attr.rejectedColor;
    public static int acceptedColor = ir.obredex.R.attr.acceptedColor;
    public static int defaultStatusColor = ir.obredex.R.attr.defaultStatusColor;
    public static int dividerColor = ir.obredex.R.attr.dividerColor;
}
