package app.res;

/**
 * All values share the prefix 0x7f08 (2131230720), and the low 16 bits match the name suffix. For
 * example, drawable_7f080084 is 2131230720 + 0x84 (132) = 2131230852.
 */
public final class DrawableRes {
    /**
     * These fields are mutable statics, not constants. They cannot be switch case labels, and a
     * write from any class is seen by all later reads on that thread. Other threads get no
     * visibility guarantee, because the fields are not volatile.
     */
    public static int drawable_7f080084 = 2131230852;
    public static int drawable_7f08009f = 2131230879;
    public static int drawable_7f0800b3 = 2131230899;
    public static int drawable_7f0800b4 = 2131230900;
    public static int drawable_7f0800bc = 2131230908;
    public static int drawable_7f0800bf = 2131230911;
    public static int drawable_7f0800c5 = 2131230917;
    public static int drawable_7f0800c6 = 2131230918;
    public static int drawable_7f0800c8 = 2131230920;
    public static int drawable_7f0800cb = 2131230923;
    public static int drawable_7f0800d1 = 2131230929;
    public static int drawable_7f0800d4 = 2131230932;
    public static int drawable_7f0800d5 = 2131230933;
    public static int drawable_7f0800df = 2131230943;
    public static int drawable_7f0800e8 = 2131230952;
    public static int drawable_7f0800eb = 2131230955;
    public static int drawable_7f0800f1 = 2131230961;
    public static int drawable_7f0800f4 = 2131230964;
    public static int drawable_7f0800f9 = 2131230969;
    public static int drawable_7f0800fa = 2131230970;
    public static int drawable_7f0800fc = 2131230972;
    public static int drawable_7f0800fd = 2131230973;
    public static int drawable_7f080105 = 2131230981;
    public static int drawable_7f080106 = 2131230982;
    public static int drawable_7f080107 = 2131230983;
    public static int drawable_7f080108 = 2131230984;

    /**
     * These fields read as 0 until the static block runs. Every name declared from here down is
     * given exactly one value there, in the same order.
     */
    public static int drawable_7f08010a;
    public static int drawable_7f08010e;
    public static int drawable_7f080111;
    public static int drawable_7f080116;
    public static int drawable_7f08011c;
    public static int drawable_7f080123;
    public static int drawable_7f080141;
    public static int drawable_7f080147;
    public static int drawable_7f080149;
    public static int drawable_7f08014e;
    public static int drawable_7f080153;
    public static int drawable_7f080157;
    public static int drawable_7f080168;
    public static int drawable_7f08016f;
    public static int drawable_7f080175;
    public static int drawable_7f080176;
    public static int drawable_7f080181;
    public static int drawable_7f080182;
    public static int drawable_7f080183;
    public static int drawable_7f080184;
    public static int drawable_7f080186;
    public static int drawable_7f080187;
    public static int drawable_7f080188;
    public static int drawable_7f080189;
    public static int drawable_7f08018a;
    public static int drawable_7f08018b;
    public static int drawable_7f0801b0;
    public static int drawable_7f0801b1;
    public static int drawable_7f0801b2;
    public static int drawable_7f080253;
    public static int drawable_7f080261;
    public static int drawable_7f080274;
    public static int drawable_7f080278;
    public static int drawable_7f080279;
    public static int drawable_7f0802b9;
    public static int drawable_7f0802c3;
    public static int drawable_7f0802c4;
    public static int drawable_7f0802c6;
    public static int drawable_7f0802c7;
    public static int drawable_7f0802c8;
    public static int drawable_7f0802eb;
    public static int drawable_7f0802f4;
    public static int drawable_7f0802f6;
    public static int drawable_7f0802fe;
    public static int drawable_7f08030b;
    public static int drawable_7f080315;
    public static int drawable_7f080323;
    public static int drawable_7f08032b;
    /**
     * The numbering is not contiguous. After 0x7f08032b the next entry is 0x7f0803a0, so an ID
     * cannot be derived by adding 1 to its neighbour.
     */
    public static int drawable_7f0803a0;
    public static int drawable_7f0803a4;
    public static int drawable_7f0803a5;
    public static int drawable_7f0803c4;
    public static int drawable_7f0803fb;
    public static int drawable_7f0803fc;
    public static int drawable_7f0803fd;
    public static int drawable_7f0803fe;
    public static int drawable_7f08040b;
    public static int drawable_7f08040c;
    public static int drawable_7f080413;
    public static int drawable_7f080418;
    public static int drawable_7f08041a;
    public static int drawable_7f080432;
    public static int drawable_7f080433;
    public static int drawable_7f080460;
    public static int drawable_7f080462;
    public static int drawable_7f080489;
    public static int drawable_7f080496;
    public static int drawable_7f080499;
    public static int drawable_7f08049b;
    public static int drawable_7f08049e;
    public static int drawable_7f0804a2;
    public static int drawable_7f0804ab;
    public static int drawable_7f0804ac;
    public static int drawable_7f0804b8;
    public static int drawable_7f0804ba;

    static {
        // Each name must keep matching its value. A new field declared above needs a line here, or
        // it stays 0.
        drawable_7f08010a = 2131230986;
        drawable_7f08010e = 2131230990;
        drawable_7f080111 = 2131230993;
        drawable_7f080116 = 2131230998;
        drawable_7f08011c = 2131231004;
        drawable_7f080123 = 2131231011;
        drawable_7f080141 = 2131231041;
        drawable_7f080147 = 2131231047;
        drawable_7f080149 = 2131231049;
        drawable_7f08014e = 2131231054;
        drawable_7f080153 = 2131231059;
        drawable_7f080157 = 2131231063;
        drawable_7f080168 = 2131231080;
        drawable_7f08016f = 2131231087;
        drawable_7f080175 = 2131231093;
        drawable_7f080176 = 2131231094;
        drawable_7f080181 = 2131231105;
        drawable_7f080182 = 2131231106;
        drawable_7f080183 = 2131231107;
        drawable_7f080184 = 2131231108;
        drawable_7f080186 = 2131231110;
        drawable_7f080187 = 2131231111;
        drawable_7f080188 = 2131231112;
        drawable_7f080189 = 2131231113;
        drawable_7f08018a = 2131231114;
        drawable_7f08018b = 2131231115;
        drawable_7f0801b0 = 2131231152;
        drawable_7f0801b1 = 2131231153;
        drawable_7f0801b2 = 2131231154;
        drawable_7f080253 = 2131231315;
        drawable_7f080261 = 2131231329;
        drawable_7f080274 = 2131231348;
        drawable_7f080278 = 2131231352;
        drawable_7f080279 = 2131231353;
        drawable_7f0802b9 = 2131231417;
        drawable_7f0802c3 = 2131231427;
        drawable_7f0802c4 = 2131231428;
        drawable_7f0802c6 = 2131231430;
        drawable_7f0802c7 = 2131231431;
        drawable_7f0802c8 = 2131231432;
        drawable_7f0802eb = 2131231467;
        drawable_7f0802f4 = 2131231476;
        drawable_7f0802f6 = 2131231478;
        drawable_7f0802fe = 2131231486;
        drawable_7f08030b = 2131231499;
        drawable_7f080315 = 2131231509;
        drawable_7f080323 = 2131231523;
        drawable_7f08032b = 2131231531;
        drawable_7f0803a0 = 2131231648;
        drawable_7f0803a4 = 2131231652;
        drawable_7f0803a5 = 2131231653;
        drawable_7f0803c4 = 2131231684;
        drawable_7f0803fb = 2131231739;
        drawable_7f0803fc = 2131231740;
        drawable_7f0803fd = 2131231741;
        drawable_7f0803fe = 2131231742;
        drawable_7f08040b = 2131231755;
        drawable_7f08040c = 2131231756;
        drawable_7f080413 = 2131231763;
        drawable_7f080418 = 2131231768;
        drawable_7f08041a = 2131231770;
        drawable_7f080432 = 2131231794;
        drawable_7f080433 = 2131231795;
        drawable_7f080460 = 2131231840;
        drawable_7f080462 = 2131231842;
        drawable_7f080489 = 2131231881;
        drawable_7f080496 = 2131231894;
        drawable_7f080499 = 2131231897;
        drawable_7f08049b = 2131231899;
        drawable_7f08049e = 2131231902;
        drawable_7f0804a2 = 2131231906;
        drawable_7f0804ab = 2131231915;
        drawable_7f0804ac = 2131231916;
        drawable_7f0804b8 = 2131231928;
        // The last entry is 0x4ba (1210), and 2131230720 + 1210 = 2131231930. Values rise in
        // declaration order all the way down.
        drawable_7f0804ba = 2131231930;
    }
}
