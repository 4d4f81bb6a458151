/*
 * Copies three layout resource ids from the app's R class into static fields.
 */
package ui.pt.res;

public final class LayoutIds {
    public static int station = ir.obredex.R.layout.station;
    public static int walkStep = ir.obredex.R.layout.walk_step;
    public static int vehicleStep = ir.obredex.R.layout.vehicle_step;
}
