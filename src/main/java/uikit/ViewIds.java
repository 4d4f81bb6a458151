/*
 * Exposes one generated R view id as a static int field.
 */
package uikit;

public final class ViewIds {
    public static int toolbarAction = ir.obredex.R.id.toolbarAction;
}
