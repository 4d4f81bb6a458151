/*
 * Holds four children of a CoordinatorLayout that the caller has already inflated: a
 * LoadingErrorView, a ProgressBar, a RecyclerView and a DetailedAppToolbar. Only bind builds
 * instances. It looks up each child by ID and then either returns them with the cast root or
 * throws naming the first ID not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import ir.obredex.boom.toolbar.DetailedAppToolbar;
import ir.obredex.presentation.LoadingErrorView;

public final class RecyclerToolbarBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    /**
     * Found under ResourceIds.loadingErrorView. CollapsingToolbarBinding2 uses loadingError for
     * the same view type.
     */
    @NonNull
    public final LoadingErrorView loadingError;
    /**
     * Found under ResourceIds.progress, the same ID CollapsingToolbarBinding2 uses for its
     * progress field.
     */
    @NonNull
    public final ProgressBar pbPagination;
    /**
     * Found under ResourceIds.recyclerView.
     */
    @NonNull
    public final RecyclerView rvQuestions;
    @NonNull
    public final DetailedAppToolbar toolbar;

    private RecyclerToolbarBinding(@NonNull CoordinatorLayout root,
            @NonNull LoadingErrorView loadingError,
            @NonNull ProgressBar pbPagination,
            @NonNull RecyclerView rvQuestions,
            @NonNull DetailedAppToolbar toolbar) {
        this.root = root;
        this.loadingError = loadingError;
        this.pbPagination = pbPagination;
        this.rvQuestions = rvQuestions;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerToolbarBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error thrown below.
        int id;
        // Lookups run loadingError, progress, recyclerView, toolbar. For example, a root holding
        // only the toolbar fails at the first lookup, and the message names the loadingErrorView
        // ID.
        missingId: {
            id = ResourceIds.loadingErrorView;
            LoadingErrorView loadingError = ViewBindings.findChildViewById(rootView, id);
            if (loadingError == null) {
                break missingId;
            }

            id = ResourceIds.progress;
            ProgressBar pbPagination = ViewBindings.findChildViewById(rootView, id);
            if (pbPagination == null) {
                break missingId;
            }

            id = ResourceIds.recyclerView;
            RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
            if (rvQuestions == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            DetailedAppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // A root that is not a CoordinatorLayout is detected only here, after all four
            // children are found.
            return new RecyclerToolbarBinding((CoordinatorLayout) rootView, loadingError, pbPagination,
                    rvQuestions, toolbar);
        }
        // getResourceName turns the failed ID into its package:type/entry name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
