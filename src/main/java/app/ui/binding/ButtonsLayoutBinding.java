/*
 * Binds a ConstraintLayout that holds two MaterialButtons, a plain Button, an ImageView and a
 * RoundedBackgroundTextView into one object with public final fields. inflate builds the layout
 * from its resource and passes the root to bind. bind looks up the five children in a fixed order
 * and constructs the binding only when all are present; otherwise it throws with the name of the
 * missing resource. The binding only reads views, keeps no other state and attaches no listeners.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.obredex.boom.view.roundedbgtextview.RoundedBackgroundTextView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ButtonsLayoutBinding implements ViewBinding {
    @NonNull private final ConstraintLayout root;

    /**
     * Bound from ResourceIds.badgeText, not from an id matching this field's name.
     */
    @NonNull public final RoundedBackgroundTextView destinationTextView;

    @NonNull public final Button actionButton;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    /**
     * Bound from ResourceIds.iconView.
     */
    @NonNull
    public final ImageView icon;


    private ButtonsLayoutBinding(@NonNull ConstraintLayout root,
        @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
        @NonNull Button actionButton, @NonNull
            ImageView icon, @NonNull RoundedBackgroundTextView destinationTextView) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.actionButton = actionButton;
        this.icon = icon;
        this.destinationTextView = destinationTextView;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return root;
    }

    public @NonNull
    static ButtonsLayoutBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // Each step stores the id before searching. If the primary and secondary buttons exist
            // but actionButton does not, id stays ResourceIds.actionButton, and the icon and badge
            // lookups never run.
            id = ResourceIds.primaryButton;
            MaterialButton primaryButton = ViewBindings.findChildViewById(view, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ResourceIds.secondaryButton;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(view, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ResourceIds.actionButton;
            // The generic lookup's result is cast at this assignment, so a view of an unrelated
            // class under this id throws ClassCastException here instead of reaching the
            // missing-id message.
            Button actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ResourceIds.iconView;
            ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }

            id = ResourceIds.badgeText;
            RoundedBackgroundTextView destinationTextView = ViewBindings.findChildViewById(view, id);
            if (destinationTextView == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens last, so a root of another type throws
            // ClassCastException even when all five children were found.
            return new ButtonsLayoutBinding((ConstraintLayout) view, primaryButton, secondaryButton,
                actionButton, icon, destinationTextView);
        }
        String missingIdName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    public static ButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout id to be inflated
        int layoutId = LayoutRes.buttonsLayout;

        // Inflate and possibly attach to the parent the defined layout
        View root = inflater.inflate(layoutId, parent, false);
        // A true attachToParent with a null parent fails at addView, so a caller that attaches
        // must supply the parent.
        if (attachToParent) {
            parent.addView(root);
        }

        // Inflate returns the layout root view, not exactly the binding, since we cannot create the
        // binding directly because is intended to be private, we use the bind function instead
        return bind(root);


    }
}
