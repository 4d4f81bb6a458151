/*
 * Binds a LinearLayout row holding an AppCompatImageView icon and a TextView title. inflate builds
 * it from LayoutRes.imageTextRow. bind requires both children and throws a NullPointerException
 * naming whichever is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ImageTextRowBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppCompatImageView icon;

    public final TextView title;

    private ImageTextRowBinding(LinearLayout rootView, AppCompatImageView icon, TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ImageTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so root is the row itself rather than the parent, then attached
        // manually; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutRes.imageTextRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageTextRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.rowIcon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            // Uses ResourceIds.titleLabel, the same constant CardDetailBinding reads for its
            // thirdDetail field.
            id = ResourceIds.titleLabel;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // Throws ClassCastException here if the root is not a LinearLayout.
            return new ImageTextRowBinding((LinearLayout) rootView, icon, title);
        }
        // id names icon or title depending on which lookup returned null first.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
