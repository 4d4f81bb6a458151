/*
 * Wraps an already inflated LinearLayout item that contains an explore feed point-of-interest view
 * and a text view. There is no inflate method, so callers must pass in a view they have already
 * inflated. bind resolves both children and throws, naming the first missing id, if either is
 * absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ir.obredex.presentation.discover.explore.feed.views.ExploreFeedPoiView;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExploreFeedPoiItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ExploreFeedPoiView poiView;

    /**
     * Found under the message_view id, the same id DialogButtonsBinding2 and
     * PreferencesFormBinding use for their message text.
     */
    @NonNull
    public final TextView tvTitle;

    private ExploreFeedPoiItemBinding(@NonNull LinearLayout root,
            @NonNull ExploreFeedPoiView poiView, @NonNull TextView tvTitle) {
        this.root = root;
        this.poiView = poiView;
        this.tvTitle = tvTitle;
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
        // Order matters for the error: poi_view is checked first, so if both are missing, poi_view
        // is the one reported.
        missingId: {
            id = ResourceIds.poi_view;
            ExploreFeedPoiView poiView = ViewBindings.findChildViewById(rootView, id);
            if (poiView == null) {
                break missingId;
            }

            id = ResourceIds.message_view;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A non-LinearLayout root throws ClassCastException here, after both children were
            // found.
            return new ExploreFeedPoiItemBinding((LinearLayout) rootView, poiView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The id is resolved to its resource name for the message; an unknown id throws
        // Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
