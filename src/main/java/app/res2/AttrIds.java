/*
 * Holds a mutable static integer resource identifier for a theme attribute.
 */
package app.res2;

public final class AttrIds {
    public static int themeAttr = 0x7f0404f7;
}
