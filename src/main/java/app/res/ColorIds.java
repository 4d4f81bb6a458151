/*
 * Static int fields that copy ids from the generated R class's anim and color groups.
 */
package app.res;

public final class ColorIds {
	public static int colorAccent = ir.obredex.R.anim.slide_out_bottom;

	public static int colorDivider = ir.obredex.R.anim.slide_in_bottom;

	public static int enterAnimation = ir.obredex.R.anim.enter_animation;
	public static int exitAnimation = ir.obredex.R.anim.exit_animation;
	public static int Transparent = ir.obredex.R.color.transparent;
}
