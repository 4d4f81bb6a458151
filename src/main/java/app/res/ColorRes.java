package app.res;

/**
 * Each value is a packed 32-bit ID, and the hex part of the field name is that value. For example,
 * 2131099692 is 0x7f06002c. Every value here starts with 0x7f06, so only the low 16 bits differ
 * from one color to the next.
 */
public final class ColorRes {
    /**
     * No field here is final, so none is a compile-time constant. They cannot be used as switch
     * case labels, and any code can reassign them at runtime.
     */
    public static int color_7f06002c = 2131099692;
    public static int color_7f0600a8 = 2131099816;
    public static int color_7f0600b6 = 2131099830;
    public static int color_7f0600be = 2131099838;
    public static int color_7f0600c6 = 2131099846;
    public static int color_7f0600cf = 2131099855;
    public static int color_7f0600d0 = 2131099856;
    public static int color_7f06035d = 2131100509;
    public static int color_7f06035f = 2131100511;
    public static int color_7f0603a3 = 2131100579;
    public static int color_7f0603a4 = 2131100580;
    public static int color_7f0603a5 = 2131100581;
    public static int color_7f0603a6 = 2131100582;
    public static int color_7f0603a7 = 2131100583;
    public static int color_7f0603a8 = 2131100584;
    public static int color_7f0603a9 = 2131100585;
    public static int color_7f0603aa = 2131100586;
    public static int color_7f0603ab = 2131100587;
    public static int color_7f0603ae = 2131100590;
    public static int color_7f0603e1 = 2131100641;
    public static int color_7f0603f2 = 2131100658;
    public static int color_7f060401 = 2131100673;
    public static int color_7f060408 = 2131100680;
    public static int color_7f060420 = 2131100704;
    public static int color_7f060421 = 2131100705;
    public static int color_7f06042b = 2131100715;

    /**
     * These fields hold 0 until the static block below runs at class initialization. A read from
     * outside the class triggers that initialization first, so it sees the assigned value.
     */
    public static int color_7f06042e;
    public static int color_7f060431;
    public static int color_7f060432;
    public static int color_7f060434;
    public static int color_7f060435;
    public static int color_7f060436;
    public static int color_7f060437;
    public static int color_7f060438;
    public static int color_7f060439;
    public static int color_7f06043a;
    public static int color_7f06043b;
    public static int color_7f06043f;
    public static int color_7f060460;
    public static int color_7f060462;

    static {
        // Keep each name and value in step: 0x7f06042e is 0x7f060000 (2131099648) plus 0x42e
        // (1070), which gives 2131100718.
        color_7f06042e = 2131100718;
        color_7f060431 = 2131100721;
        color_7f060432 = 2131100722;
        color_7f060434 = 2131100724;
        color_7f060435 = 2131100725;
        color_7f060436 = 2131100726;
        color_7f060437 = 2131100727;
        color_7f060438 = 2131100728;
        color_7f060439 = 2131100729;
        color_7f06043a = 2131100730;
        color_7f06043b = 2131100731;
        color_7f06043f = 2131100735;
        color_7f060460 = 2131100768;
        color_7f060462 = 2131100770;
    }
}
