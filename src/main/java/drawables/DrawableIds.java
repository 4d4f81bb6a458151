/*
 * Exposes drawable resource ids as public static ints, some as fixed integer literals and the rest
 * copied from the generated R.drawable class when this class initializes.
 */
package drawables;

/**
 * Drawable resource ids.
 */
public final class DrawableIds {

    /**
     * These literal values are not read from R, so they stay the same even if resource ids are
     * regenerated. The fields are not final and can be reassigned at runtime.
     */
    public static int drawable1 = 2131231105;
     
    public static int drawable2 = 2131231106;
     
    public static int drawable3 = 2131231107;
     
    public static int drawable4 = 2131231108;
     
    public static int drawable5 = 2131231110;
     
    public static int drawable6 = 2131231111;
     
    public static int drawable7 = 2131231112;
     
    public static int drawable8 = 2131231113;
     
    public static int drawable9 = 2131231114;
     
    public static int drawable10 = 2131231115;
     
    public static int drawable11 = 2131231684;

    /**
     * Each of these is read from R.drawable once, at class initialization.
     */
    public static int flash = ir.obredex.R.drawable.flash;
    public static int peugeot206 = ir.obredex.R.drawable.peugeot206;
    public static int peugeot405 = ir.obredex.R.drawable.peugeot405;
    public static int dena = ir.obredex.R.drawable.dena;
    public static int tondar90 = ir.obredex.R.drawable.tondar90;
    public static int nissanPickup = ir.obredex.R.drawable.nissan_pickup;
    public static int paykan = ir.obredex.R.drawable.paykan;
    public static int pride = ir.obredex.R.drawable.pride;
    public static int samand = ir.obredex.R.drawable.samand;
    public static int tiba = ir.obredex.R.drawable.tiba;
    public static int zhian = ir.obredex.R.drawable.zhian;
}
