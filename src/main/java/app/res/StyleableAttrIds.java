/*
 * Holds the NavDrawerItemView attribute array for obtainStyledAttributes, plus the index positions
 * of its title and icon entries.
 */
package app.res;

public final class StyleableAttrIds {
    public static int[] NavDrawerItemView = ir.obredex.R.styleable.NavDrawerItemView;
    public static int NavDrawerItemView_title = ir.obredex.R.styleable.NavDrawerItemView_title;
    public static int NavDrawerItemView_icon = ir.obredex.R.styleable.NavDrawerItemView_icon;
}
