/*
 * Binds a layout whose root is a LinearLayout holding a SelectableGroup and a label TextView.
 * inflate builds the views from the layout resource and passes the root to bind. bind finds both
 * children by ID and returns them with the cast root, or throws naming the one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.LayoutRes;
import ir.obredex.boom.view.SelectableGroup;

public final class SelectableGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Found under ResourceIds.options.
     */
    @NonNull
    public final SelectableGroup options;
    @NonNull
    public final TextView label;

    private SelectableGroupBinding(@NonNull LinearLayout root, @NonNull SelectableGroup options,
            @NonNull TextView label) {
        this.root = root;
        this.options = options;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SelectableGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        // Otherwise parent only supplies layout params.
        View root = inflater.inflate(LayoutRes.selectableGroup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectableGroupBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error thrown below.
        int id;
        // options is checked before label, so a layout lacking both reports options.
        missingId: {
            id = ResourceIds.options;
            SelectableGroup options = ViewBindings.findChildViewById(rootView, id);
            if (options == null) {
                break missingId;
            }

            id = ResourceIds.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // Casting to LinearLayout after the lookups means a root of another type throws
            // ClassCastException, even though both children were found.
            return new SelectableGroupBinding((LinearLayout) rootView, options, label);
        }
        // Names the ID of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
