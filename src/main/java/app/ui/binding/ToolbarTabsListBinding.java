/*
 * Binds a ConstraintLayout screen made of a toolbar, a TabLayout, a loading/error view, a recycler
 * view and a text view. bind resolves the five children in that order and throws with the name of
 * the first one missing. It shares the toolbar, errorView and textView ids with
 * ToolbarErrorListBinding3, but its list comes from tabsRecyclerView instead of recyclerView.
 * inflate builds the toolbarTabsList layout and optionally attaches it before binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.boom.view.error.BoomLoadingErrorView;

import app.res.LayoutRes;
import app.res.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarTabsListBinding implements ViewBinding {
    /**
     * Returned by getRoot; cast in bind after every child is confirmed present.
     */
    private final ConstraintLayout rootView;

    public final AppToolbar toolbar;

    public final TabLayout tabLayout;

    public final BoomLoadingErrorView errorView;

    public final RecyclerView recyclerView;

    public final TextView textView;

    private ToolbarTabsListBinding(
            ConstraintLayout rootView,
            AppToolbar toolbar,
            TabLayout tabLayout,
            BoomLoadingErrorView errorView,
            RecyclerView recyclerView,
            TextView textView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ToolbarTabsListBinding bind(View rootView) {
        // Reassigned before every lookup so the throw below always reports the view that failed.
        // For example, a layout with a toolbar but no TabLayout reports ResourceIds.tabLayout, and
        // the other three views are never searched.
        int id;
        id = ResourceIds.toolbar;
        AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = ResourceIds.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                id = ResourceIds.errorView;
                BoomLoadingErrorView errorView = ViewBindings.findChildViewById(rootView, id);
                if (errorView != null) {
                    // The list comes from tabsRecyclerView, so a layout that only defines the
                    // recyclerView id used by ToolbarErrorListBinding3 fails here.
                    id = ResourceIds.tabsRecyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = ResourceIds.textView;
                        TextView textView = ViewBindings.findChildViewById(rootView, id);
                        if (textView != null) {
                            // All five children are found; a root that is not a ConstraintLayout
                            // throws ClassCastException at this cast.
                            return new ToolbarTabsListBinding((ConstraintLayout) rootView, toolbar, tabLayout,
                                    errorView, recyclerView, textView);
                        }
                    }
                }
            }
        }
        // getResourceName converts the remaining numeric id into a readable name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ToolbarTabsListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Unattached inflation returns the layout root instead of parent; addView runs only when
        // requested, and it needs a non-null parent.
        View root = inflater.inflate(LayoutRes.toolbarTabsList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
