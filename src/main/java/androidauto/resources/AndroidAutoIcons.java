/*
 * Gives the stop drawable's resource id a name in the androidauto package.
 */
package androidauto.resources;

public final class AndroidAutoIcons {
    public static int STOP = ir.obredex.R.drawable.stop;
}
