/*
 * Binds a layout rooted in a ConstraintLayout that holds a check box, two icons, a barrier, a
 * divider and two text views. inflate builds the views from the layout resource and passes the
 * root to bind. bind looks up each child by ID in a fixed order, then either returns a binding
 * holding all of them or throws for the first one not found. Every field is final and is set once
 * in the private constructor, so a binding keeps the views it was built with.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.LayoutRes;

public final class CheckableRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatCheckBox checkBox;
    /**
     * Found under ResourceIds.icon, the same ID that CardImageBinding3 uses for its image. The
     * start/end pairing comes from the field names only.
     */
    @NonNull
    public final AppCompatImageView startIcon;
    @NonNull
    public final AppCompatImageView endIcon;
    /**
     * A ConstraintLayout helper view. bind requires it to be present, the same as the visible
     * children.
     */
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    /**
     * Argument order must match the call in bind. Several parameters share a type (two
     * AppCompatImageViews, two TextViews), so swapping two of them would still compile but would
     * store the wrong views.
     */
    private CheckableRowBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatCheckBox checkBox,
            @NonNull AppCompatImageView startIcon,
            @NonNull AppCompatImageView endIcon,
            @NonNull Barrier barrier,
            @NonNull View divider,
            @NonNull TextView title,
            @NonNull TextView subtitle) {
        this.root = root;
        this.checkBox = checkBox;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.barrier = barrier;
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
    public static CheckableRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to derive layout params. Attaching happens only through the
        // addView call below, and that call needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(LayoutRes.checkableRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckableRowBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error thrown below.
        int id;
        // Lookups run in this order: checkBox, icon, endIcon, barrier, divider, title, subtitle.
        // For example, if both icon and title were absent, the error would name icon, because the
        // block stops at the first null and never searches title.
        missingId: {
            id = ResourceIds.checkBox;
            AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = ResourceIds.icon;
            AppCompatImageView startIcon = ViewBindings.findChildViewById(rootView, id);
            if (startIcon == null) {
                break missingId;
            }

            id = ResourceIds.endIcon;
            AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
            if (endIcon == null) {
                break missingId;
            }

            id = ResourceIds.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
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

            // The root is cast only once every child has been found. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new CheckableRowBinding((ConstraintLayout) rootView, checkBox, startIcon,
                    endIcon, barrier, divider, title, subtitle);
        }
        // The name comes from id, which still holds the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
