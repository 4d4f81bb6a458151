/*
 * Collects the ten required child views of a feed post layout into final fields on one object:
 * media card, pager and its indicator, image, title and subtitle texts, expandable text,
 * postPoiView and divider. Only bind creates it, from a view that is already inflated. bind walks
 * the children in a fixed order, stops at the first missing one and throws a NullPointerException
 * that names that resource. getRoot returns the same ConstraintLayout that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import ir.obredex.presentation.discover.explore.feed.ExploreExpandableTextView;
import ir.obredex.presentation.discover.explore.feed.ExploreFeedPostPoiView;

import app.res.ResourceIds;

public final class ExploreFeedPostLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ExploreExpandableTextView expandableText;

    /**
     * Looked up under ResourceIds.card.
     */
    @NonNull
    public final MaterialCardView cvMedias;

    @NonNull
    public final ExploreFeedPostPoiView postPoiView;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final IndefinitePagerIndicator pagerIndicator;

    /**
     * Typed as a plain View, so any view class carrying ResourceIds.postDivider satisfies the
     * lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Looked up under ResourceIds.infoText, the same id ButtonRecyclerTextBinding uses for its
     * text view.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Looked up under ResourceIds.postImage.
     */
    @NonNull
    public final ShapeableImageView ivProfileImage;

    @NonNull
    public final ViewPager2 vpMedias;

    /**
     * Parameters follow the lookup order in bind, not the field declaration order above; the
     * constructor assigns them by name.
     */
    private ExploreFeedPostLayoutBinding(@NonNull ConstraintLayout root,
        @NonNull MaterialCardView cvMedias, @NonNull ExploreExpandableTextView expandableText,
        @NonNull ExploreFeedPostPoiView postPoiView, @NonNull ShapeableImageView ivProfileImage,
        @NonNull IndefinitePagerIndicator pagerIndicator, @NonNull AppCompatTextView titleText,
        @NonNull AppCompatTextView subtitleText, @NonNull TextView tvTitle, @NonNull View divider,
        @NonNull ViewPager2 vpMedias) {
        this.root = root;
        this.cvMedias = cvMedias;
        this.expandableText = expandableText;
        this.postPoiView = postPoiView;
        this.ivProfileImage = ivProfileImage;
        this.pagerIndicator = pagerIndicator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tvTitle = tvTitle;
        this.divider = divider;
        this.vpMedias = vpMedias;
    }

    public @NonNull
    static ExploreFeedPostLayoutBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // The order of these lookups decides which view is reported when several are absent.
            // The first one in this sequence wins, because id is left at the lookup that failed.
            id = ResourceIds.card;
            MaterialCardView cvMedias = ViewBindings.findChildViewById(view, id);
            if (cvMedias == null) {
                break missingId;
            }

            id = ResourceIds.expandableText;
            ExploreExpandableTextView expandableText = ViewBindings.findChildViewById(view, id);
            if (expandableText == null) {
                break missingId;
            }

            id = ResourceIds.postPoiView;
            ExploreFeedPostPoiView postPoiView = ViewBindings.findChildViewById(view, id);
            if (postPoiView == null) {
                break missingId;
            }

            id = ResourceIds.postImage;
            ShapeableImageView ivProfileImage = ViewBindings.findChildViewById(view, id);
            if (ivProfileImage == null) {
                break missingId;
            }

            id = ResourceIds.pagerIndicator;
            IndefinitePagerIndicator pagerIndicator = ViewBindings.findChildViewById(view, id);
            if (pagerIndicator == null) {
                break missingId;
            }

            id = ResourceIds.postTitleText;
            AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.postSubtitleText;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.infoText;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ResourceIds.postDivider;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.postPager;
            // The type is inferred from the assignment, so a view of a different class under
            // ResourceIds.postPager throws ClassCastException here instead of yielding null.
            ViewPager2 vpMedias = ViewBindings.findChildViewById(view, id);
            if (vpMedias == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout; the cast runs only after all ten children are
            // found.
            return new ExploreFeedPostLayoutBinding((ConstraintLayout) view, cvMedias, expandableText,
                postPoiView, ivProfileImage, pagerIndicator, titleText, subtitleText, tvTitle, divider,
                vpMedias);
        }
        // The message ends with the resource name of the single view that stopped the sequence.
        String missingIdName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
