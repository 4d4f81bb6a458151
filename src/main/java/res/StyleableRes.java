package res;

/**
 * The TabSwitcher attribute array, and the index of its items attribute.
 */
public final class StyleableRes {
    public static int[] TabSwitcher = ir.obredex.R.styleable.TabSwitcher;
    public static int TabSwitcher_items = ir.obredex.R.styleable.TabSwitcher_items;
}
