/*
 * Exposes the enter and exit animation resource ids as mutable static ints.
 */
package app.core;

public final class TransitionAnimations {
    public static int enter = ir.obredex.R.anim.enter;
    public static int exit = ir.obredex.R.anim.exit;
}
