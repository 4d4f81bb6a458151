/*
 * Binds a ConstraintLayout row holding an icon, a SwitchCompat toggle and a label. bind looks them
 * up in that order and throws naming the first one absent. inflate builds the switchItem layout,
 * optionally adds it to parent, and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwitchItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView icon;

    public final SwitchCompat toggle;

    public final TextView label;

    private SwitchItemBinding(
            ConstraintLayout rootView,
            AppCompatImageView icon,
            SwitchCompat toggle,
            TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.toggle = toggle;
        this.label = label;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SwitchItemBinding bind(View rootView) {
        // Updated before each lookup, so a failed check leaves it naming the missing child. For
        // example, if the icon is found but no toggle exists, the message names ResourceIds.toggle
        // and label is never searched.
        int id;
        id = ResourceIds.switchIcon;
        // The icon is looked up under ResourceIds.switchIcon.
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = ResourceIds.toggle;
            SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle != null) {
                id = ResourceIds.label;
                TextView label = ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                    // All three views are present; the root must be a ConstraintLayout or this
                    // cast throws ClassCastException.
                    return new SwitchItemBinding((ConstraintLayout) rootView, icon, toggle, label);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SwitchItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root; a null parent is then
        // only valid when attachToParent is false.
        View root = inflater.inflate(LayoutRes.switchItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
