/*
 * Binds a LinearLayout screen made of an AppToolbar, a ProgressBar and a RecyclerView. inflate
 * creates it from LayoutRes.linearToolbarList, and bind looks up the three children in that order,
 * returning an instance only when all of them exist. It reads the same toolbar and
 * toolbarProgressBar ids as ToolbarListBinding2 but uses a different layout, list id and root
 * type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.boom.toolbar.AppToolbar;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class LinearToolbarListBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AppToolbar toolbar;

    public final ProgressBar pbLoading;

    public final RecyclerView rvStops;

    private LinearToolbarListBinding(LinearLayout rootView, AppToolbar toolbar,
            ProgressBar pbLoading, RecyclerView rvStops) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.pbLoading = pbLoading;
        this.rvStops = rvStops;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LinearToolbarListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that root is this layout, not the parent; when attachToParent is
        // true the parent must be non-null for addView.
        View root = inflater.inflate(LayoutRes.linearToolbarList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LinearToolbarListBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.toolbar;
            AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // A miss at any step breaks out with id naming that step, so a missing progress bar is
            // reported even when the list is present.
            id = ResourceIds.toolbarProgressBar;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }
            id = ResourceIds.linearToolbarList;
            RecyclerView rvStops = ViewBindings.findChildViewById(rootView, id);
            if (rvStops == null) {
                break missingId;
            }
            // Fails with ClassCastException if the root is not a LinearLayout.
            return new LinearToolbarListBinding((LinearLayout) rootView, toolbar, pbLoading, rvStops);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
