/*
 * Binds the image-text layout, a ConstraintLayout root holding two AppCompatImageViews and three
 * TextViews. inflate creates the tree from LayoutRes.imageTextField and passes its root to bind.
 * bind finds the children and returns an instance whose root and container fields are the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding4 implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Not a separate child: bind sets it to the root view, so it is identical to getRoot().
     */
    public final ConstraintLayout container;
    public final AppCompatImageView ivIcon;
    public final AppCompatImageView ivActionIcon;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvAction;

    private ImageTextBinding4(ConstraintLayout root, ConstraintLayout container, AppCompatImageView ivIcon, AppCompatImageView ivActionIcon, TextView tvTitle, TextView tvSubtitle, TextView tvAction) {
        this.root = root;
        this.container = container;
        this.ivIcon = ivIcon;
        this.ivActionIcon = ivActionIcon;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvAction = tvAction;
    }

    public static ImageTextBinding4 bind(View v) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when every child is present.
        ConstraintLayout container = (ConstraintLayout) v;
        // i follows the lookup order imageTextStartImage, imageTextEndImage, imageTextTitle,
        // imageTextSubtitle, labelText. When one returns null, i still holds its ID and the
        // message names it. labelText is shared with other bindings, but the search here stays
        // under v.
        int i = ResourceIds.imageTextStartImage;
        AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(v, ResourceIds.imageTextStartImage);
        if (ivIcon != null) {
            i = ResourceIds.imageTextEndImage;
            AppCompatImageView ivActionIcon = (AppCompatImageView) ViewBindings.findChildViewById(v, ResourceIds.imageTextEndImage);
            if (ivActionIcon != null) {
                i = ResourceIds.imageTextTitle;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(v, ResourceIds.imageTextTitle);
                if (tvTitle != null) {
                    i = ResourceIds.imageTextSubtitle;
                    TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(v, ResourceIds.imageTextSubtitle);
                    if (tvSubtitle != null) {
                        i = ResourceIds.labelText;
                        TextView tvAction = (TextView) ViewBindings.findChildViewById(v, ResourceIds.labelText);
                        if (tvAction != null) {
                            return new ImageTextBinding4(container, container, ivIcon, ivActionIcon, tvTitle, tvSubtitle, tvAction);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    /**
     * With attachToRoot false the parent only supplies LayoutParams. The view is added to
     * viewGroup only when z is true, which needs a non-null viewGroup, and bind runs afterwards.
     */
    public static ImageTextBinding4 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutRes.imageTextField, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
