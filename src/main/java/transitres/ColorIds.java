/*
 * Exposes one generated R color resource id as a static int field.
 */
package transitres;

public final class ColorIds {
    public static int settingsDisabled = ir.obredex.R.color.settingsDisabled;
}
