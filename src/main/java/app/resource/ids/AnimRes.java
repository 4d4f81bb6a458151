/*
 * Holds four animation resource ids, usable with AnimationUtils.loadAnimation or fragment
 * transition calls.
 */
package app.resource.ids;

public final class AnimRes {
    public static int slideDownTop = ir.obredex.R.anim.slide_down_top;
    public static int slideUpTop = ir.obredex.R.anim.slide_up_top;
    public static int a = ir.obredex.R.anim.a;
    public static int b = ir.obredex.R.anim.b;
}
