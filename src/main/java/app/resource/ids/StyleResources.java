/*
 * Holds one style resource id, read from the generated R class at class initialization.
 */
package app.resource.ids;

public final class StyleResources {
    public static int warningViewStyle = ir.obredex.R.style.warningViewStyle;
}
