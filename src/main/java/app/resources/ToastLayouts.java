/*
 * Holds one layout resource id from the generated R class, for inflation.
 */
package app.resources;

public final class ToastLayouts {
    public static int TOAST = ir.obredex.R.layout.toast;
}
