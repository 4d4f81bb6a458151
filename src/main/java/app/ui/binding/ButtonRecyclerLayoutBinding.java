/*
 * Holds typed references to a ConstraintLayout root and its two required children, a
 * MaterialButton and a RecyclerView, which callers read through public final fields instead of
 * repeated lookups. Instances come only from bind, which checks that both children exist before
 * constructing, or from inflate, which inflates the layout resource and hands the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ButtonRecyclerLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull public final MaterialButton button;

    @NonNull public final RecyclerView recyclerView;

    private ButtonRecyclerLayoutBinding(@NonNull ConstraintLayout root,
        @NonNull MaterialButton button, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.button = button;
        this.recyclerView = recyclerView;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return root;
    }

    public @NonNull
    static ButtonRecyclerLayoutBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // id always holds the id being searched, so a break leaves it naming the first view
            // not found. For example, if the button is found but the recycler is not, id stays at
            // ResourceIds.buttonRecycler and the message names that resource.
            id = ResourceIds.recyclerButton;
            MaterialButton button = ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break missingId;
            }

            id = ResourceIds.buttonRecycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast of the root runs only after both children are found, and it throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ButtonRecyclerLayoutBinding((ConstraintLayout) view, button, recyclerView);
        }
        String missingIdName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    public static ButtonRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {

        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root without adding it. A true attachToParent needs a non-null parent, since addView is
        // called on it.
        View root = inflater.inflate(LayoutRes.buttonRecyclerLayout, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);

    }
}
