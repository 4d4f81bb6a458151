/*
 * Re-exports the styleable entries of ir.obredex.R for BulletView and TitleView under shorter
 * names.
 */
package res;

public final class AppStyleable {
    /**
     * The attribute array for BulletView. The two ints after it are indexes into this array, used
     * to read a TypedArray obtained with it.
     */
    public static int[] bulletViewAttrs = ir.obredex.R.styleable.BulletView;
    public static int bulletViewArrowPosition = ir.obredex.R.styleable.BulletView_bulletArrowPosition;
    public static int bulletViewBackgroundColor = ir.obredex.R.styleable.BulletView_bulletBackgroundColor;
    /**
     * The attribute array for TitleView. The seven ints below index into it, so they only apply to
     * a TypedArray obtained with this array.
     */
    public static int[] titleAttrs = ir.obredex.R.styleable.TitleView;
    public static int titleText = ir.obredex.R.styleable.TitleView_titleViewText;
    public static int titleMargin = ir.obredex.R.styleable.TitleView_titleViewMargin;
    public static int titleMarginLeft = ir.obredex.R.styleable.TitleView_titleViewMarginLeft;
    public static int titleMarginTop = ir.obredex.R.styleable.TitleView_titleViewMarginTop;
    public static int titleMarginRight = ir.obredex.R.styleable.TitleView_titleViewMarginRight;
    public static int titleMarginBottom = ir.obredex.R.styleable.TitleView_titleViewMarginBottom;
    public static int titleTextAppearance = ir.obredex.R.styleable.TitleView_titleViewTextAppearance;
}
