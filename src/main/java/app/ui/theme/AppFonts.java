/*
 * Holds the regular font's resource ID as one static field.
 */
package app.ui.theme;

public final class AppFonts {
    public static int regular = ir.obredex.R.font.regular;
}
