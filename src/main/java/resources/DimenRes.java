package resources;

/**
 * Dimension resource ids of the padding with and without waiting.
 */
public final class DimenRes {
    public static int paddingWithWaiting = ir.obredex.R.dimen.paddingWithWaiting;
    public static int paddingWithoutWaiting = ir.obredex.R.dimen.paddingWithoutWaiting;
}
