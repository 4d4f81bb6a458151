/*
 * Binds a ConstraintLayout screen with an AppToolbar, a ProgressBar and a RecyclerView. inflate
 * creates it from LayoutRes.toolbarList and passes it to bind. bind finds the three children in
 * order and throws a NullPointerException naming the first one absent. The toolbar and progress
 * bar ids match those LinearToolbarListBinding reads, while the list id and root type differ.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.boom.toolbar.AppToolbar;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ToolbarListBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppToolbar toolbar;

    public final ProgressBar progressBar;

    public final RecyclerView list;

    private ToolbarListBinding2(ConstraintLayout rootView, AppToolbar toolbar,
            ProgressBar progressBar, RecyclerView list) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.progressBar = progressBar;
        this.list = list;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ToolbarListBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Unattached inflation keeps root equal to this layout for the cast in bind;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(LayoutRes.toolbarList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarListBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.toolbar;
            AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = ResourceIds.toolbarProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // A view with this id that is not a RecyclerView throws ClassCastException here rather
            // than breaking out.
            id = ResourceIds.toolbarList;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            // Fails with ClassCastException if the root is not a ConstraintLayout.
            return new ToolbarListBinding2((ConstraintLayout) rootView, toolbar, progressBar, list);
        }
        // Runs only after a break; getResourceName turns the failing id into its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
