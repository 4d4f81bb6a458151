/*
 * Wraps an inflated avatar-labels layout whose root is a ConstraintLayout and exposes its nine
 * required child views as public final fields. inflate builds the view tree from
 * LayoutRes.avatarLabels, may attach it to a parent, and passes the root to bind. bind finds every
 * child by ID and only then calls the private constructor, so every instance holds non-null views.
 * Instances hold no other state, and getRoot returns the view that was passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarLabelsBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout, and returned by getRoot.
     */
    private final ConstraintLayout root;

    public final ShapeableImageView ivThumbnail;
    public final View separator;
    public final ImageView star;
    public final TextView firstText;
    public final TextView tvRate;
    public final TextView tvRateCount;
    public final TextView tvPriceRange;
    public final TextView tvPriceRangeIcon;
    public final TextView sixthText;

    private AvatarLabelsBinding(ConstraintLayout root, ShapeableImageView ivThumbnail, View separator, ImageView star, TextView firstText, TextView tvRate, TextView tvRateCount, TextView tvPriceRange, TextView tvPriceRangeIcon, TextView sixthText) {
        this.root = root;
        this.ivThumbnail = ivThumbnail;
        this.separator = separator;
        this.star = star;
        this.firstText = firstText;
        this.tvRate = tvRate;
        this.tvRateCount = tvRateCount;
        this.tvPriceRange = tvPriceRange;
        this.tvPriceRangeIcon = tvPriceRangeIcon;
        this.sixthText = sixthText;
    }

    /**
     * Looks up nine IDs in a fixed nested order. Just before each lookup, i is set to that ID, so
     * when a lookup returns null, i still holds it and the thrown message names it. For example,
     * if avatarImage through avatarText3 are found but avatarText4 is not, i equals avatarText4 at
     * the throw. If a view is found under an ID but has another class, the cast throws
     * ClassCastException instead.
     */
    public static AvatarLabelsBinding bind(View v) {
        int i = ResourceIds.avatarImage;
        ShapeableImageView ivThumbnail = (ShapeableImageView) ViewBindings.findChildViewById(v, ResourceIds.avatarImage);
        if (ivThumbnail != null) {
            i = ResourceIds.avatarDivider;
            View separator = ViewBindings.findChildViewById(v, ResourceIds.avatarDivider);
            if (separator != null) {
                i = ResourceIds.avatarBadge;
                ImageView star = (ImageView) ViewBindings.findChildViewById(v, ResourceIds.avatarBadge);
                if (star != null) {
                    i = ResourceIds.avatarText1;
                    TextView firstText = (TextView) ViewBindings.findChildViewById(v, ResourceIds.avatarText1);
                    if (firstText != null) {
                        i = ResourceIds.avatarText2;
                        TextView tvRate = (TextView) ViewBindings.findChildViewById(v, ResourceIds.avatarText2);
                        if (tvRate != null) {
                            i = ResourceIds.avatarText3;
                            TextView tvRateCount = (TextView) ViewBindings.findChildViewById(v, ResourceIds.avatarText3);
                            if (tvRateCount != null) {
                                i = ResourceIds.avatarText4;
                                TextView tvPriceRange = (TextView) ViewBindings.findChildViewById(v, ResourceIds.avatarText4);
                                if (tvPriceRange != null) {
                                    i = ResourceIds.avatarText5;
                                    TextView tvPriceRangeIcon = (TextView) ViewBindings.findChildViewById(v, ResourceIds.avatarText5);
                                    if (tvPriceRangeIcon != null) {
                                        i = ResourceIds.avatarText6;
                                        TextView sixthText = (TextView) ViewBindings.findChildViewById(v, ResourceIds.avatarText6);
                                        if (sixthText != null) {
                                            // The root is cast only after all nine lookups
                                            // succeed, so a root of the wrong type shows up as
                                            // ClassCastException only when no child is missing.
                                            return new AvatarLabelsBinding((ConstraintLayout) v, ivThumbnail, separator, star, firstText, tvRate, tvRateCount, tvPriceRange, tvPriceRangeIcon, sixthText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    /**
     * Inflates with attachToRoot false, so a non-null parent only supplies LayoutParams, then adds
     * the view itself when z is true. With z true the parent must not be null, or addView fails.
     */
    public static AvatarLabelsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutRes.avatarLabels, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after addView, so when z is true and a required child is missing, the
        // exception is thrown with the view already in the parent.
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
