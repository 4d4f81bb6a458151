/*
 * Binds a ConstraintLayout root that holds a toolbar and a RecyclerView. inflate inflates the
 * layout resource, optionally adds it to parent, and calls bind. bind finds the toolbar first and
 * then the recycler, and builds the binding only when both exist.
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

import app.res.LayoutRes;
import app.res.ResourceIds;

import ir.obredex.boom.toolbar.AppToolbar;

public final class ToolbarRecyclerLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppToolbar toolbar;

    /**
     * Takes toolbar before recyclerView, the reverse of the field declaration order, to match the
     * lookup order in bind.
     */
    private ToolbarRecyclerLayoutBinding(@NonNull ConstraintLayout root, @NonNull AppToolbar toolbar,
        @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    public @NonNull
    static ToolbarRecyclerLayoutBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // A missing toolbar ends the block at once, so the exception names ResourceIds.toolbar
            // even if the recycler is also absent.
            id = ResourceIds.toolbar;
            AppToolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds.recyclerView;
            // The RecyclerView type is enforced by the cast at this assignment, so a view of
            // another class under this id throws ClassCastException.
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The root cast runs only after both children are found and requires a
            // ConstraintLayout.
            return new ToolbarRecyclerLayoutBinding((ConstraintLayout)view, toolbar, recyclerView);
        }
        // getResourceName throws Resources.NotFoundException if the id does not resolve, and that
        // exception would then replace the intended message.
        String missingIdName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    @NonNull
    public static ToolbarRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout id to be inflated
        int layoutId = LayoutRes.toolbarRecyclerLayout;

        // Inflate and possibly attach to the parent the defined layout
        View root = inflater.inflate(layoutId, parent, false);
        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }

        // Inflate returns the layout root view, not exactly the binding, since we cannot create the
        // binding directly because is intended to be private, we use the bind function instead
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
