/*
 * Binds the dividerText layout, a ConstraintLayout holding a divider view and one TextView. bind
 * requires both children, looked up in order, and inflate builds the layout and hands the view to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class DividerTextBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final View divider;

    public final TextView text;

    private DividerTextBinding(ConstraintLayout root, View divider, TextView text) {
        this.root = root;
        this.divider = divider;
        this.text = text;
    }

    /**
     * Binds given root to a new instance of {@link DividerTextBinding}.
     */
    public static DividerTextBinding bind(View root) {
        int id;
        missingId: {
            id = ResourceIds.divider;
            // Any view type is accepted for the divider, since it is not cast.
            View divider = ViewBindings.findChildViewById(root, id);
            if (divider == null) break missingId;
            id = ResourceIds.text;
            TextView text = (TextView) ViewBindings.findChildViewById(root, id);
            if (text == null) break missingId;
            // Built only when both lookups succeeded; the root must be a ConstraintLayout or this
            // cast throws.
            return new DividerTextBinding((ConstraintLayout) root, divider, text);
        }
        // Names the first absent child through the id stored before the break.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Inflates a new instance of {@link DividerTextBinding}.
     */
    public static DividerTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(LayoutRes.dividerText, root, false);
        // addView runs only on request, so root may be null when attachToRoot is false.
        if (attachToRoot) root.addView(view);
        return bind(view);
    }

    /**
     * Returns the associated root view.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
