/*
 * Binds the twoText layout, a LinearLayout with a primary and a secondary TextView. bind looks up
 * both by id in order and throws naming the first that is absent, and inflate builds the layout,
 * optionally attaches it and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class TwoTextBinding implements ViewBinding {
    private final LinearLayout root;

    public final TextView primaryText;

    public final TextView secondaryText;

    private TwoTextBinding(LinearLayout root, TextView primaryText, TextView secondaryText) {
        this.root = root;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Binds given root to a new instance of {@link TwoTextBinding}.
     */
    public static TwoTextBinding bind(View root) {
        int id;
        missingId: {
            id = ResourceIds.primaryText;
            TextView primaryText = (TextView) ViewBindings.findChildViewById(root, id);
            // If the primary text is missing, the secondary lookup never runs, and only the
            // primary id is reported.
            if (primaryText == null) break missingId;
            id = ResourceIds.secondaryText;
            TextView secondaryText = (TextView) ViewBindings.findChildViewById(root, id);
            if (secondaryText == null) break missingId;
            // The root cast runs last; a root that is not a LinearLayout throws ClassCastException
            // here.
            return new TwoTextBinding((LinearLayout) root, primaryText, secondaryText);
        }
        // id is always assigned here, since every break follows an assignment.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Inflates a new instance of {@link TwoTextBinding}.
     */
    public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflated unattached, then added only when attachToRoot is true, so a null root is valid
        // only with false.
        View view = inflater.inflate(LayoutRes.twoText, root, false);
        if (attachToRoot) root.addView(view);
        return bind(view);
    }

    /**
     * Returns the associated root view.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
