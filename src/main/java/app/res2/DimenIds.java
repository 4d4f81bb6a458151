/*
 * Holds mutable static integer resource identifiers for three dimensions.
 */
package app.res2;

public final class DimenIds {
    public static int dimenSmall = 0x7f0700e4;
    public static int dimenMedium = 0x7f0700e5;
    public static int dimenLarge = 0x7f0700e6;
}
