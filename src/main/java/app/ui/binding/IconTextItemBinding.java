/*
 * Binds a layout rooted in a ConstraintLayout that holds an icon, a divider and two text views.
 * inflate builds the views from the layout resource and delegates to bind. bind finds the four
 * children by ID in declaration order and returns them with the cast root, or throws naming the
 * first ID not found. It uses the same icon, divider, title and subtitle IDs as
 * CheckableRowBinding, so changing one of those IDs affects both bindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.LayoutRes;

public final class IconTextItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    /**
     * icon, divider, title and subtitle must be passed in this order. title and subtitle are both
     * TextViews, so swapping them would compile unnoticed.
     */
    private IconTextItemBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView icon,
            @NonNull View divider,
            @NonNull TextView title,
            @NonNull TextView subtitle) {
        this.root = root;
        this.icon = icon;
        this.divider = divider;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static IconTextItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. The view is attached solely by the addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutRes.iconTextItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconTextItemBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error thrown below.
        int id;
        // For example, in a layout that has a title but no divider, icon is found, the divider
        // lookup returns null, and the error names divider. title and subtitle are never searched.
        missingId: {
            id = ResourceIds.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ResourceIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ResourceIds.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // The ConstraintLayout cast is reached only after all four lookups succeed.
            return new IconTextItemBinding((ConstraintLayout) rootView, icon, divider, title,
                    subtitle);
        }
        // Reads the name of the ID whose lookup failed, for use in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
