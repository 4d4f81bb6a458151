/*
 * Holds the generated layout id for the add-stop dialog.
 */
package core;

public final class LayoutIds {
    public static int dialogAddStop = ir.obredex.R.layout.dialog_add_stop;
}
