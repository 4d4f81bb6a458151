package app.res;

public final class DimenRes {
    /**
     * Literal IDs here ascend in declaration order, from 2131165266 up to 2131166141 at the end of
     * this block.
     */
    public static int dimen_7f070052 = 2131165266;
    public static int dimen_7f070065 = 2131165285;
    public static int dimen_7f070066 = 2131165286;
    public static int dimen_7f070067 = 2131165287;
    public static int dimen_7f070076 = 2131165302;
    public static int dimen_7f070077 = 2131165303;
    public static int dimen_7f070084 = 2131165316;
    /**
     * A run of consecutive values, 2131165415 to 2131165417. The next entry jumps to 2131165424,
     * and gaps like this are allowed.
     */
    public static int dimen_7f0700e7 = 2131165415;
    public static int dimen_7f0700e8 = 2131165416;
    public static int dimen_7f0700e9 = 2131165417;
    public static int dimen_7f0700f0 = 2131165424;
    /**
     * Another consecutive run, 2131165429 through 2131165433, across five fields.
     */
    public static int dimen_7f0700f5 = 2131165429;
    public static int dimen_7f0700f6 = 2131165430;
    public static int dimen_7f0700f7 = 2131165431;
    public static int dimen_7f0700f8 = 2131165432;
    public static int dimen_7f0700f9 = 2131165433;
    public static int dimen_7f0700fc = 2131165436;
    public static int dimen_7f0700fe = 2131165438;
    public static int dimen_7f070111 = 2131165457;
    /**
     * The sequence leaps here from 2131165457 to 2131165847 while still ascending.
     */
    public static int dimen_7f070297 = 2131165847;
    public static int dimen_7f0702ad = 2131165869;
    public static int dimen_7f0702af = 2131165871;
    public static int dimen_7f0702b2 = 2131165874;
    public static int dimen_7f0702b3 = 2131165875;
    /**
     * Another jump, from 2131165875 to 2131166123.
     */
    public static int dimen_7f0703ab = 2131166123;
    public static int dimen_7f0703bd = 2131166141;

    /**
     * These are declared without initializers, so each holds 0 until the static block below runs.
     * Within class initialization, nothing before that block can see a non-zero value here. Other
     * threads wait for initialization to complete before reading.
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
        // The static block picks up the ascending sequence right where the literal fields stop:
        // 2131166141 above, then 2131166142 here.
        dimen_7f0703be = 2131166142;
        dimen_7f0703bf = 2131166143;
        dimen_7f0703c9 = 2131166153;
        dimen_7f0703cc = 2131166156;
        // Five consecutive values, 2131166159 to 2131166163.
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
        // Values keep rising but skip freely, as from 2131166207 to 2131166232 here.
        dimen_7f070418 = 2131166232;
        dimen_7f07041d = 2131166237;
        dimen_7f07041e = 2131166238;
        dimen_7f07041f = 2131166239;
        dimen_7f070420 = 2131166240;
        dimen_7f070421 = 2131166241;
        dimen_7f070425 = 2131166245;
        dimen_7f07042e = 2131166254;
        // This is the last assignment of the block and its highest value, 2131166288; the R.dimen
        // copies below run only after it.
        dimen_7f070450 = 2131166288;
    }

    /**
     * Every field from here to the end of the class copies the R.dimen field with the identical
     * name, so the names line up one to one when searching.
     */
    public static int sectionLineEndInset = ir.obredex.R.dimen.sectionLineEndInset;
    public static int reportReasonMargin = ir.obredex.R.dimen.reportReasonMargin;
    public static int search_marker_size = ir.obredex.R.dimen.search_marker_size;
    public static int search_touch_radius = ir.obredex.R.dimen.search_touch_radius;
    public static int mapFitPadding = ir.obredex.R.dimen.mapFitPadding;
    public static int poiItemHeight = ir.obredex.R.dimen.poiItemHeight;
    public static int bundleListMargin = ir.obredex.R.dimen.bundleListMargin;
    public static int topBarHeight = ir.obredex.R.dimen.topBarHeight;
    public static int passageItemHeight = ir.obredex.R.dimen.passageItemHeight;
    public static int bundleItemSpacing = ir.obredex.R.dimen.bundleItemSpacing;
    public static int list_start_spacing = ir.obredex.R.dimen.list_start_spacing;
    public static int list_item_spacing = ir.obredex.R.dimen.list_item_spacing;
    /**
     * The peek-height and half-expanded-height entries each copy a distinct R.dimen field. None is
     * derived from another here, so changing one source affects only its own copy.
     */
    public static int defaultPeekHeight = ir.obredex.R.dimen.defaultPeekHeight;
    public static int ptRouteDetailPeekHeight = ir.obredex.R.dimen.ptRouteDetailPeekHeight;
    public static int poiPeekHeight = ir.obredex.R.dimen.poiPeekHeight;
    public static int exploreFeedPeekHeight = ir.obredex.R.dimen.exploreFeedPeekHeight;
    public static int walkPreviewPeekHeight = ir.obredex.R.dimen.walkPreviewPeekHeight;
    public static int exploreFeedHalfExpandedHeight = ir.obredex.R.dimen.exploreFeedHalfExpandedHeight;
    public static int poiHalfExpandedHeight = ir.obredex.R.dimen.poiHalfExpandedHeight;
    public static int ptRouteDetailTopOffset = ir.obredex.R.dimen.ptRouteDetailTopOffset;
    public static int search_results_peek_height = ir.obredex.R.dimen.search_results_peek_height;
    public static int tab_container_height = ir.obredex.R.dimen.tab_container_height;
    public static int toolbar_height = ir.obredex.R.dimen.toolbar_height;
    public static int toolbar_margin = ir.obredex.R.dimen.toolbar_margin;
    /**
     * dimenImagePadding and dimenPadding further down are separate fields with separate R.dimen
     * sources.
     */
    public static int dimenImagePadding = ir.obredex.R.dimen.dimenImagePadding;
    public static int report_option_top_margin = ir.obredex.R.dimen.report_option_top_margin;
    public static int app_bar_top_margin = ir.obredex.R.dimen.app_bar_top_margin;
    public static int poiItemSpacing = ir.obredex.R.dimen.poiItemSpacing;
    public static int categories_tab_padding = ir.obredex.R.dimen.categories_tab_padding;
    public static int bottom_navigation_view_height = ir.obredex.R.dimen.bottom_navigation_view_height;
    public static int suggestionCardHeight = ir.obredex.R.dimen.suggestionCardHeight;
    public static int bottomPanelHeight = ir.obredex.R.dimen.bottomPanelHeight;
    public static int bottomPanelMargin = ir.obredex.R.dimen.bottomPanelMargin;
    public static int headerHeight = ir.obredex.R.dimen.headerHeight;
    public static int minPadding = ir.obredex.R.dimen.minPadding;
    public static int top_panel_height = ir.obredex.R.dimen.top_panel_height;
    public static int preview_header_offset = ir.obredex.R.dimen.preview_header_offset;
    public static int pt_preview_header_size = ir.obredex.R.dimen.pt_preview_header_size;
    public static int preview_controls_offset = ir.obredex.R.dimen.preview_controls_offset;
    public static int preview_info_offset = ir.obredex.R.dimen.preview_info_offset;
    public static int advert_card_elevation = ir.obredex.R.dimen.advert_card_elevation;
    public static int advert_image_default_height = ir.obredex.R.dimen.advert_image_default_height;
    public static int advert_card_margin = ir.obredex.R.dimen.advert_card_margin;
    public static int advert_image_max_height = ir.obredex.R.dimen.advert_image_max_height;
    public static int advert_banner_margin = ir.obredex.R.dimen.advert_banner_margin;
    /**
     * elevation_threshold and the plain elevation field further down are separate fields copying
     * separate R.dimen entries.
     */
    public static int elevation_threshold = ir.obredex.R.dimen.elevation_threshold;
    /**
     * The three region_listing padding fields each copy their own R.dimen value; the top-extra and
     * bottom entries are not computed from the base padding here.
     */
    public static int region_listing_padding = ir.obredex.R.dimen.region_listing_padding;
    public static int region_listing_padding_top_extra = ir.obredex.R.dimen.region_listing_padding_top_extra;
    public static int region_listing_padding_bottom = ir.obredex.R.dimen.region_listing_padding_bottom;
    public static int dimenPadding = ir.obredex.R.dimen.dimenPadding;
    public static int poi_touch_radius = ir.obredex.R.dimen.poi_touch_radius;
    public static int dividerInset = ir.obredex.R.dimen.dividerInset;
    /**
     * itemSpacing and its Top, Middle and Bottom variants are four independent fields, each taking
     * its own R.dimen value.
     */
    public static int itemSpacing = ir.obredex.R.dimen.itemSpacing;
    public static int itemSpacingTop = ir.obredex.R.dimen.itemSpacingTop;
    public static int itemSpacingMiddle = ir.obredex.R.dimen.itemSpacingMiddle;
    public static int itemSpacingBottom = ir.obredex.R.dimen.itemSpacingBottom;
    public static int default_margin = ir.obredex.R.dimen.default_margin;
    public static int cornerRadius = ir.obredex.R.dimen.cornerRadius;
    public static int elevation = ir.obredex.R.dimen.elevation;
    public static int horizontalMargin = ir.obredex.R.dimen.horizontalMargin;
    public static int verticalMargin = ir.obredex.R.dimen.verticalMargin;
    public static int selectorHeight = ir.obredex.R.dimen.selectorHeight;
    public static int mapOffset = ir.obredex.R.dimen.mapOffset;
    public static int bottomPanelGap = ir.obredex.R.dimen.bottomPanelGap;
    public static int topPadding = ir.obredex.R.dimen.topPadding;
    public static int topMargin = ir.obredex.R.dimen.topMargin;
    public static int sidePadding = ir.obredex.R.dimen.sidePadding;
    /**
     * banner_padding_top and banner_padding_edge mix snake_case into a mostly camelCase stretch;
     * their R.dimen names are spelled the same way.
     */
    public static int banner_padding_top = ir.obredex.R.dimen.banner_padding_top;
    public static int banner_padding_edge = ir.obredex.R.dimen.banner_padding_edge;
    public static int textRightMargin = ir.obredex.R.dimen.textRightMargin;
    public static int messageVerticalSpacing = ir.obredex.R.dimen.messageVerticalSpacing;
    /**
     * A new dimension added here follows the same pattern, and like the rest it gets its value
     * only once, when this class is initialized.
     */
    public static int messageHorizontalSpacing = ir.obredex.R.dimen.messageHorizontalSpacing;
}
