package resources;

/**
 * Drawable resource ids of the hamburger, back, voice and close icons, copied from R.
 */
public final class IconRes {
    public static int ic_hamburger = ir.obredex.R.drawable.ic_hamburger;
    public static int ic_back = ir.obredex.R.drawable.ic_back;
    public static int ic_voice = ir.obredex.R.drawable.ic_voice;
    public static int ic_close = ir.obredex.R.drawable.ic_close;
}
