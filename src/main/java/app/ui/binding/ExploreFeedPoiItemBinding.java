package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ir.obredex.presentation.discover.explore.feed.views.ExploreFeedPoiView;

import app.res.ResourceIds;
import P1.a_2;
import P1.b_2;

/**
 * There is no inflate method. bind expects an already inflated view whose root is a LinearLayout.
 */
public final class ExploreFeedPoiItemBinding implements a_2 {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ExploreFeedPoiView poiView;

    @NonNull
    public final TextView distanceText;

    private ExploreFeedPoiItemBinding(@NonNull LinearLayout root,
            @NonNull ExploreFeedPoiView poiView, @NonNull TextView distanceText) {
        this.root = root;
        this.poiView = poiView;
        this.distanceText = distanceText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ExploreFeedPoiItemBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = ResourceIds.poi_view;
            ExploreFeedPoiView poiView = b_2.a(rootView, id);
            if (poiView == null) {
                break missingId;
            }

            // distanceText is taken from message_view. A layout that gives this text any other id
            // makes bind throw.
            id = ResourceIds.message_view;
            TextView distanceText = b_2.a(rootView, id);
            if (distanceText == null) {
                break missingId;
            }

            return new ExploreFeedPoiItemBinding((LinearLayout) rootView, poiView, distanceText);
        }
        // id is poi_view or message_view, whichever lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
