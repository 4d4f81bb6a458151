/*
 * Gives typed access to a ConstraintLayout card with two images, a rating bar and four texts.
 * inflate builds the card from its layout resource and passes it to bind. bind finds the seven
 * children in a fixed order and either returns the binding or throws naming the first missing ID.
 * All seven views are required, so a layout variant lacking any of them cannot be bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

public final class RatingCardBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Filled from ResourceIds.ratingIcon. The fields below take ratingPhoto, ratingBar,
     * ratingDetail, ratingFooter, ratingSubtitle and ratingTitle in turn, so field names and ID
     * names differ throughout.
     */
    public final AppCompatImageView ivNoImage;
    public final ShapeableImageView ivPoiImage;
    /**
     * Cast to AppCompatRatingBar, so the layout must hold that class or a subclass under
     * ResourceIds.ratingBar, or bind throws a ClassCastException.
     */
    public final AppCompatRatingBar rbPoiRate;
    public final TextView tvAverageRating;
    public final TextView tvReviewCount;
    public final TextView tvPoiCategory;
    public final TextView tvPoiTitle;

    private RatingCardBinding(
            ConstraintLayout root,
            AppCompatImageView ivNoImage,
            ShapeableImageView ivPoiImage,
            AppCompatRatingBar rbPoiRate,
            TextView tvAverageRating,
            TextView tvReviewCount,
            TextView tvPoiCategory,
            TextView tvPoiTitle) {
        this.root = root;
        this.ivNoImage = ivNoImage;
        this.ivPoiImage = ivPoiImage;
        this.rbPoiRate = rbPoiRate;
        this.tvAverageRating = tvAverageRating;
        this.tvReviewCount = tvReviewCount;
        this.tvPoiCategory = tvPoiCategory;
        this.tvPoiTitle = tvPoiTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static RatingCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflated without attaching, so a non-null parent only supplies layout params. The card
        // is added below when asked, and a null parent with attachToRoot true throws there.
        View view = inflater.inflate(LayoutRes.ratingCard, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static RatingCardBinding bind(View rootView) {
        int id;
        // Each lookup puts its ID into id first, so a null result breaks out with that ID. With
        // the review-count text missing, the four earlier lookups have passed and the message
        // names ResourceIds.ratingFooter.
        missingId:
        {
            id = ResourceIds.ratingIcon;
            AppCompatImageView ivNoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNoImage != null) {
                id = ResourceIds.ratingPhoto;
                ShapeableImageView ivPoiImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivPoiImage != null) {
                    id = ResourceIds.ratingBar;
                    AppCompatRatingBar rbPoiRate = (AppCompatRatingBar) ViewBindings.findChildViewById(rootView, id);
                    if (rbPoiRate != null) {
                        id = ResourceIds.ratingDetail;
                        TextView tvAverageRating = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvAverageRating != null) {
                            id = ResourceIds.ratingFooter;
                            TextView tvReviewCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvReviewCount != null) {
                                id = ResourceIds.ratingSubtitle;
                                TextView tvPoiCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvPoiCategory != null) {
                                    id = ResourceIds.ratingTitle;
                                    TextView tvPoiTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvPoiTitle != null) {
                                        // The root cast happens after all seven lookups succeed,
                                        // so a root that is not a ConstraintLayout throws a
                                        // ClassCastException here.
                                        return new RatingCardBinding(
                                                (ConstraintLayout) rootView,
                                                ivNoImage,
                                                ivPoiImage,
                                                rbPoiRate,
                                                tvAverageRating,
                                                tvReviewCount,
                                                tvPoiCategory,
                                                tvPoiTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only from the break; getResourceName turns the kept ID into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
