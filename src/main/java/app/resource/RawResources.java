/*
 * Holds one raw resource id, opened as a stream with Resources.openRawResource.
 */
package app.resource;

public final class RawResources {
    public static int BUNDLED_VOICES = ir.obredex.R.raw.bundled_voices;
}
