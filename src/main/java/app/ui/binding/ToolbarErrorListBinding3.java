/*
 * Binds a ConstraintLayout screen holding a toolbar, a loading/error view, a recycler view and a
 * text view. Instances come only from bind, which takes an already inflated root view and looks up
 * the four children in order. On success it returns a populated binding; otherwise it throws
 * naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;

import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.boom.view.error.BoomLoadingErrorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarErrorListBinding3 implements ViewBinding {
    /**
     * Cast to ConstraintLayout in bind, but only after all four lookups succeed.
     */
    private final ConstraintLayout rootView;

    public final AppToolbar toolbar;

    public final BoomLoadingErrorView loadingErrorView;

    public final RecyclerView rvFacilities;

    public final TextView tvNotFounded;

    private ToolbarErrorListBinding3(
            ConstraintLayout rootView,
            AppToolbar toolbar,
            BoomLoadingErrorView loadingErrorView,
            RecyclerView rvFacilities,
            TextView tvNotFounded) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.loadingErrorView = loadingErrorView;
        this.rvFacilities = rvFacilities;
        this.tvNotFounded = tvNotFounded;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ToolbarErrorListBinding3 bind(View rootView) {
        // Holds the id of the latest lookup, so if a check fails, the message names exactly that
        // view.
        int id;
        id = ResourceIds.toolbar;
        AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            // loadingErrorView is read from the shared errorView id, which ToolbarTabsListBinding
            // also uses.
            id = ResourceIds.errorView;
            BoomLoadingErrorView loadingErrorView = ViewBindings.findChildViewById(rootView, id);
            if (loadingErrorView != null) {
                // rvFacilities is read from ResourceIds.recyclerView.
                id = ResourceIds.recyclerView;
                RecyclerView rvFacilities = ViewBindings.findChildViewById(rootView, id);
                if (rvFacilities != null) {
                    // tvNotFounded is read from ResourceIds.textView, the same id that
                    // ToolbarTabsListBinding uses for its textView.
                    id = ResourceIds.textView;
                    TextView tvNotFounded = ViewBindings.findChildViewById(rootView, id);
                    if (tvNotFounded != null) {
                        return new ToolbarErrorListBinding3((ConstraintLayout) rootView, toolbar, loadingErrorView,
                                rvFacilities, tvNotFounded);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, a layout lacking the recycler
        // view throws with the name of ResourceIds.recyclerView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
