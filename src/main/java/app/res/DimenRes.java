package app.res;

/**
 * Values share the prefix 0x7f07, and the name suffix is the value in hex. For example,
 * dimen_7f070052 is 0x7f070000 (2131165184) plus 0x52 (82), which gives 2131165266.
 */
public final class DimenRes {
    /**
     * These fields are public and not final, so they are not constants. Switch case labels cannot
     * use them, and any assignment elsewhere changes what every later reader gets.
     */
    public static int dimen_7f070052 = 2131165266;
    public static int dimen_7f070065 = 2131165285;
    public static int dimen_7f070066 = 2131165286;
    public static int dimen_7f070067 = 2131165287;
    public static int dimen_7f070076 = 2131165302;
    public static int dimen_7f070077 = 2131165303;
    public static int dimen_7f070084 = 2131165316;
    public static int dimen_7f0700e7 = 2131165415;
    public static int dimen_7f0700e8 = 2131165416;
    public static int dimen_7f0700e9 = 2131165417;
    public static int dimen_7f0700f0 = 2131165424;
    public static int dimen_7f0700f5 = 2131165429;
    public static int dimen_7f0700f6 = 2131165430;
    public static int dimen_7f0700f7 = 2131165431;
    public static int dimen_7f0700f8 = 2131165432;
    public static int dimen_7f0700f9 = 2131165433;
    public static int dimen_7f0700fc = 2131165436;
    public static int dimen_7f0700fe = 2131165438;
    public static int dimen_7f070111 = 2131165457;
    public static int dimen_7f070297 = 2131165847;
    public static int dimen_7f0702ad = 2131165869;
    public static int dimen_7f0702af = 2131165871;
    public static int dimen_7f0702b2 = 2131165874;
    public static int dimen_7f0702b3 = 2131165875;
    public static int dimen_7f0703ab = 2131166123;
    public static int dimen_7f0703bd = 2131166141;

    /**
     * These fields stay 0 until the static block below runs. Adding a field here without a
     * matching assignment leaves it at 0, which is not a value of the 0x7f07xxxx form.
     */
    public static int dimen_7f0703be;
    public static int dimen_7f0703bf;
    public static int dimen_7f0703c9;
    public static int dimen_7f0703cc;
    public static int dimen_7f0703cf;
    public static int dimen_7f0703d0;
    public static int dimen_7f0703d1;
    public static int dimen_7f0703d2;
    public static int dimen_7f0703d3;
    public static int dimen_7f0703e0;
    public static int dimen_7f0703e8;
    public static int dimen_7f0703f1;
    public static int dimen_7f0703f2;
    public static int dimen_7f0703f3;
    public static int dimen_7f0703f6;
    public static int dimen_7f0703f7;
    public static int dimen_7f0703f8;
    public static int dimen_7f0703ff;
    public static int dimen_7f070418;
    public static int dimen_7f07041d;
    public static int dimen_7f07041e;
    public static int dimen_7f07041f;
    public static int dimen_7f070420;
    public static int dimen_7f070421;
    public static int dimen_7f070425;
    public static int dimen_7f07042e;
    public static int dimen_7f070450;

    static {
        // No assignment reads another field, so the order of the lines has no effect. For example,
        // 0x3be is 958, and 2131165184 + 958 = 2131166142.
        dimen_7f0703be = 2131166142;
        dimen_7f0703bf = 2131166143;
        dimen_7f0703c9 = 2131166153;
        dimen_7f0703cc = 2131166156;
        dimen_7f0703cf = 2131166159;
        dimen_7f0703d0 = 2131166160;
        dimen_7f0703d1 = 2131166161;
        dimen_7f0703d2 = 2131166162;
        dimen_7f0703d3 = 2131166163;
        dimen_7f0703e0 = 2131166176;
        dimen_7f0703e8 = 2131166184;
        dimen_7f0703f1 = 2131166193;
        dimen_7f0703f2 = 2131166194;
        dimen_7f0703f3 = 2131166195;
        dimen_7f0703f6 = 2131166198;
        dimen_7f0703f7 = 2131166199;
        dimen_7f0703f8 = 2131166200;
        dimen_7f0703ff = 2131166207;
        dimen_7f070418 = 2131166232;
        dimen_7f07041d = 2131166237;
        dimen_7f07041e = 2131166238;
        dimen_7f07041f = 2131166239;
        dimen_7f070420 = 2131166240;
        dimen_7f070421 = 2131166241;
        dimen_7f070425 = 2131166245;
        dimen_7f07042e = 2131166254;
        dimen_7f070450 = 2131166288;
    }
}
