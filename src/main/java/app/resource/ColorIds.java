/*
 * Collects color resource ids for text, icons, backgrounds, open and closed status, button states,
 * tabs, badges and popups. Every field is a non-final static int taken from the generated R class
 * when this class initializes. Every one is a plain R.color id, so each can go straight to
 * ContextCompat.getColor.
 */
package app.resource;

public final class ColorIds {
    public static int CONTENT_BACKGROUND = ir.obredex.R.color.CONTENT_BACKGROUND;
    public static int text_hint = ir.obredex.R.color.text_hint;
    public static int text_primary = ir.obredex.R.color.text_primary;
    public static int background_spacing = ir.obredex.R.color.background_spacing;
    /**
     * Reads the same R.color.divider entry as AppColor.divider, so both classes start with an
     * equal id.
     */
    public static int divider = ir.obredex.R.color.divider;
    /**
     * openStatus and closedStatus read different R entries from poiOpen and poiClosed below, so
     * changing one pair leaves the other untouched.
     */
    public static int openStatus = ir.obredex.R.color.openStatus;
    public static int closedStatus = ir.obredex.R.color.closedStatus;
    public static int poiOpen = ir.obredex.R.color.poiOpen;
    public static int poiClosed = ir.obredex.R.color.poiClosed;
    public static int public_button_background = ir.obredex.R.color.public_button_background;
    public static int private_button_background = ir.obredex.R.color.private_button_background;
    public static int public_button_tint = ir.obredex.R.color.public_button_tint;
    public static int text_default = ir.obredex.R.color.text_default;
    public static int icon_default = ir.obredex.R.color.icon_default;
    public static int sectionDivider = ir.obredex.R.color.sectionDivider;
    public static int tabIconColor = ir.obredex.R.color.tabIconColor;
    public static int badge = ir.obredex.R.color.badge;
    public static int Transparent = ir.obredex.R.color.Transparent;
    public static int navigationBackground = ir.obredex.R.color.navigationBackground;
    public static int popupText = ir.obredex.R.color.popupText;
    public static int popupBackground = ir.obredex.R.color.popupBackground;
    public static int image_placeholder = ir.obredex.R.color.image_placeholder;
}
