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

/**
 * Binding for the ratingCard layout: a ConstraintLayout with an icon, a photo, a rating bar and
 * four texts, all required.
 */
public final class RatingCardBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final AppCompatImageView iconImage;
    public final ShapeableImageView photoImage;
    public final AppCompatRatingBar ratingBar;
    public final TextView detailText;
    public final TextView footerText;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Parameter order matches field order here, and bind passes arguments in the same sequence.
     */
    private RatingCardBinding(
            ConstraintLayout root,
            AppCompatImageView iconImage,
            ShapeableImageView photoImage,
            AppCompatRatingBar ratingBar,
            TextView detailText,
            TextView footerText,
            TextView subtitleText,
            TextView titleText) {
        this.root = root;
        this.iconImage = iconImage;
        this.photoImage = photoImage;
        this.ratingBar = ratingBar;
        this.detailText = detailText;
        this.footerText = footerText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static RatingCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Attaching by hand keeps the inflater from returning the parent, so bind always receives
        // the layout's own root. With attachToRoot true, root must be non-null.
        View view = inflater.inflate(LayoutRes.ratingCard, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static RatingCardBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Seven lookups run in order. The first one that returns null ends the block, leaving
            // id naming that view.
            id = ResourceIds.ratingIcon;
            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = ResourceIds.ratingPhoto;
                ShapeableImageView photoImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                if (photoImage != null) {
                    id = ResourceIds.ratingBar;
                    AppCompatRatingBar ratingBar = (AppCompatRatingBar) ViewBindings.findChildViewById(rootView, id);
                    if (ratingBar != null) {
                        id = ResourceIds.ratingDetail;
                        TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (detailText != null) {
                            id = ResourceIds.ratingFooter;
                            TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (footerText != null) {
                                id = ResourceIds.ratingSubtitle;
                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (subtitleText != null) {
                                    id = ResourceIds.ratingTitle;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                        // The root cast runs last. A root that is not a
                                        // ConstraintLayout throws ClassCastException rather than
                                        // the missing-ID message.
                                        return new RatingCardBinding(
                                                (ConstraintLayout) rootView,
                                                iconImage,
                                                photoImage,
                                                ratingBar,
                                                detailText,
                                                footerText,
                                                subtitleText,
                                                titleText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
