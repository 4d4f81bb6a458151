package app.res;

public final class ColorRes {
    /**
     * Literal IDs in this block and the static block below rise in declaration order. For example,
     * color_7f0603a3 through color_7f0603ab hold the consecutive values 2131100579 through
     * 2131100587.
     */
    public static int color_7f06002c = 2131099692;
    public static int color_7f0600a8 = 2131099816;
    public static int color_7f0600b6 = 2131099830;
    public static int color_7f0600be = 2131099838;
    public static int color_7f0600c6 = 2131099846;
    public static int color_7f0600cf = 2131099855;
    public static int color_7f0600d0 = 2131099856;
    /**
     * Neighbouring values need not be contiguous: this entry jumps from 2131099856 on the line
     * above to 2131100509.
     */
    public static int color_7f06035d = 2131100509;
    public static int color_7f06035f = 2131100511;
    public static int color_7f0603a3 = 2131100579;
    public static int color_7f0603a4 = 2131100580;
    public static int color_7f0603a5 = 2131100581;
    public static int color_7f0603a6 = 2131100582;
    public static int color_7f0603a7 = 2131100583;
    public static int color_7f0603a8 = 2131100584;
    public static int color_7f0603a9 = 2131100585;
    public static int color_7f0603aa = 2131100586;
    public static int color_7f0603ab = 2131100587;
    public static int color_7f0603ae = 2131100590;
    public static int color_7f0603e1 = 2131100641;
    public static int color_7f0603f2 = 2131100658;
    public static int color_7f060401 = 2131100673;
    public static int color_7f060408 = 2131100680;
    public static int color_7f060420 = 2131100704;
    public static int color_7f060421 = 2131100705;
    public static int color_7f06042b = 2131100715;

    /**
     * These fields have no initializer, so each reads 0 until the static block below assigns it.
     * Code running earlier in this class's initialization would see that 0. Readers in other
     * threads wait for initialization to finish before reading.
     */
    public static int color_7f06042e;
    public static int color_7f060431;
    public static int color_7f060432;
    public static int color_7f060434;
    public static int color_7f060435;
    public static int color_7f060436;
    public static int color_7f060437;
    public static int color_7f060438;
    public static int color_7f060439;
    public static int color_7f06043a;
    public static int color_7f06043b;
    public static int color_7f06043f;
    public static int color_7f060460;
    public static int color_7f060462;

    static {
        // Assigning here gives the same values field initializers would, since both run once, in
        // textual order, when the class is first initialized. The sequence continues upward from
        // 2131100715 above.
        color_7f06042e = 2131100718;
        color_7f060431 = 2131100721;
        color_7f060432 = 2131100722;
        color_7f060434 = 2131100724;
        color_7f060435 = 2131100725;
        color_7f060436 = 2131100726;
        color_7f060437 = 2131100727;
        color_7f060438 = 2131100728;
        color_7f060439 = 2131100729;
        color_7f06043a = 2131100730;
        color_7f06043b = 2131100731;
        color_7f06043f = 2131100735;
        color_7f060460 = 2131100768;
        color_7f060462 = 2131100770;
    }

    /**
     * From here down, each field copies the R.color field of the same name, evaluated after the
     * static block. If that evaluation throws, class initialization fails, and later uses of this
     * class fail with NoClassDefFoundError.
     */
    public static int sectionLine = ir.obredex.R.color.sectionLine;
    public static int sectionLineEnd = ir.obredex.R.color.sectionLineEnd;
    public static int emphasis = ir.obredex.R.color.emphasis;
    public static int selectedBullet = ir.obredex.R.color.selectedBullet;
    public static int secondaryText = ir.obredex.R.color.secondaryText;
    public static int dynamicButtonText = ir.obredex.R.color.dynamicButtonText;
    public static int dynamicButtonBackground = ir.obredex.R.color.dynamicButtonBackground;
    public static int dynamicButtonRipple = ir.obredex.R.color.dynamicButtonRipple;
    public static int dynamicButtonStroke = ir.obredex.R.color.dynamicButtonStroke;
    public static int dynamicButtonIcon = ir.obredex.R.color.dynamicButtonIcon;
    /**
     * Snake_case and camelCase names are mixed in this block; each matches its R.color source
     * exactly, so a search by the name on either side finds the pair.
     */
    public static int search_highlight = ir.obredex.R.color.search_highlight;
    public static int current_location_text = ir.obredex.R.color.current_location_text;
    public static int location_text = ir.obredex.R.color.location_text;
    public static int section_background = ir.obredex.R.color.section_background;
    public static int divider = ir.obredex.R.color.divider;
    public static int error = ir.obredex.R.color.error;
    public static int statusOpen = ir.obredex.R.color.statusOpen;
    public static int statusClosed = ir.obredex.R.color.statusClosed;
    public static int public_button_background = ir.obredex.R.color.public_button_background;
    public static int private_button_background = ir.obredex.R.color.private_button_background;
    public static int public_button_text = ir.obredex.R.color.public_button_text;
    public static int private_button_text = ir.obredex.R.color.private_button_text;
    public static int highlight = ir.obredex.R.color.highlight;
    public static int poiTabIconTint = ir.obredex.R.color.poiTabIconTint;
    public static int e = ir.obredex.R.color.e;
    public static int surfaceBackground = ir.obredex.R.color.surfaceBackground;
    public static int badgeText = ir.obredex.R.color.badgeText;
    public static int badgeBackground = ir.obredex.R.color.badgeBackground;
    public static int playIcon = ir.obredex.R.color.playIcon;
    public static int playBackground = ir.obredex.R.color.playBackground;
    public static int textPrimary = ir.obredex.R.color.textPrimary;
    public static int textSecondary = ir.obredex.R.color.textSecondary;
    public static int accent = ir.obredex.R.color.accent;
    public static int indicatorInactive = ir.obredex.R.color.indicatorInactive;
    public static int chipBackground = ir.obredex.R.color.chipBackground;
    public static int cardBackground = ir.obredex.R.color.cardBackground;
    public static int tonePositive = ir.obredex.R.color.tonePositive;
    public static int toneMedium = ir.obredex.R.color.toneMedium;
    public static int toneNegative = ir.obredex.R.color.toneNegative;
    public static int popupText = ir.obredex.R.color.popupText;
    public static int highlightColor = ir.obredex.R.color.highlightColor;
    public static int primaryColor = ir.obredex.R.color.primaryColor;
    public static int advert_card_background = ir.obredex.R.color.advert_card_background;
    public static int arc_marker = ir.obredex.R.color.arc_marker;
    /**
     * DIVIDER and the lower-case divider above are distinct fields, since Java names are
     * case-sensitive. Each copies its own R.color entry.
     */
    public static int DIVIDER = ir.obredex.R.color.DIVIDER;
    public static int region_listing_fill = ir.obredex.R.color.region_listing_fill;
    public static int region_listing_line = ir.obredex.R.color.region_listing_line;
    public static int regionGeometry = ir.obredex.R.color.regionGeometry;
    public static int outline = ir.obredex.R.color.outline;
    public static int disabled = ir.obredex.R.color.disabled;
    public static int filter_item_enabled = ir.obredex.R.color.filter_item_enabled;
    public static int filter_item_disabled = ir.obredex.R.color.filter_item_disabled;
    public static int placeholderBackground = ir.obredex.R.color.placeholderBackground;
    public static int chartMarkerLine = ir.obredex.R.color.chartMarkerLine;
    public static int selectedText = ir.obredex.R.color.selectedText;
    public static int defaultText = ir.obredex.R.color.defaultText;
    public static int bookmarkActive = ir.obredex.R.color.bookmarkActive;
    public static int bookmarkInactive = ir.obredex.R.color.bookmarkInactive;
    public static int bookmarkIcon = ir.obredex.R.color.bookmarkIcon;
    public static int bookmarkIconInactive = ir.obredex.R.color.bookmarkIconInactive;
    /**
     * image_placeholder and imagePlaceholder are two separate fields copying two separate R.color
     * entries; reassigning one leaves the other untouched.
     */
    public static int image_placeholder = ir.obredex.R.color.image_placeholder;
    public static int imagePlaceholder = ir.obredex.R.color.imagePlaceholder;
    public static int iconInactive = ir.obredex.R.color.iconInactive;
    public static int iconActive = ir.obredex.R.color.iconActive;
    /**
     * A new color added here follows the same pattern: it copies its R.color source and gets its
     * value only at class initialization.
     */
    public static int stateConnected = ir.obredex.R.color.stateConnected;
    public static int stateDisconnected = ir.obredex.R.color.stateDisconnected;
}
