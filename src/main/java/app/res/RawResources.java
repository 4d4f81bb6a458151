/*
 * Holds one raw resource id, readable as a byte stream through Resources.openRawResource.
 */
package app.res;

public final class RawResources {
    public static int persian_default_voice = ir.obredex.R.raw.persian_default_voice;
}
