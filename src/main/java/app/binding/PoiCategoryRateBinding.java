/*
 * Wraps a rating row with two icons, a label and a rate-distance view under a ConstraintLayout. A
 * binding is obtained only through bind on an already inflated view. bind looks up the four
 * children by id in a fixed order, throws with the resource name of the first absent one, and
 * casts the root only after all are found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ResourceIds;
import ir.obredex.presentation.widgets.PoiCategoryRateDistanceView;

public final class PoiCategoryRateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final TextView label;

    @NonNull
    public final PoiCategoryRateDistanceView rateDistance;

    /**
     * Private, so bind is the only path that creates a binding, and every argument it passes has
     * already been checked for null.
     */
    private PoiCategoryRateBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
            @NonNull TextView label, @NonNull PoiCategoryRateDistanceView rateDistance) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.label = label;
        this.rateDistance = rateDistance;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PoiCategoryRateBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the failure path reports the right view: if leftIcon and
        // rightIcon are found but label is not, the message names label.
        int id;
        // Leaves the block with the id of the first required view that is missing.
        missingId: {
            id = ResourceIds.left_icon;
            AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = ResourceIds.right_icon;
            AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = ResourceIds.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = ResourceIds.rate_distance;
            PoiCategoryRateDistanceView rateDistance = ViewBindings.findChildViewById(rootView, id);
            if (rateDistance == null) {
                break missingId;
            }

            return new PoiCategoryRateBinding((ConstraintLayout) rootView, leftIcon, rightIcon,
                    label, rateDistance);
        }
        // When this line runs, id holds one of the four ids looked up above, so getResourceName
        // receives a real resource id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
