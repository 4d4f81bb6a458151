/*
 * Layout resource ids, copied from R when the class first loads.
 */
package res;

public final class LayoutResources {
    public static int exploreExpandableTextView = ir.obredex.R.layout.explore_expandable_text_view;
    public static int exploreFeedPostPoiView = ir.obredex.R.layout.explore_feed_post_poi_view;
}
