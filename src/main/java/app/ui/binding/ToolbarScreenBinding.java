/*
 * Binds an already inflated layout, whose root is a ConstraintLayout, to nine typed fields. These
 * are a Space, a MaterialButton, a Button, the root itself as clRoot, a ProgressBar, a
 * RecyclerView, an AppToolbar, a text view and a divider. The class offers only bind, so callers
 * must supply an existing root view. bind resolves the children in order and returns an instance
 * only when all of them exist; otherwise it throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import ir.obredex.boom.toolbar.AppToolbar;

import app.res.ResourceIds;

public final class ToolbarScreenBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Space spacer;

    /**
     * Bound to the view with ID toolbar_screen_action_button, and it must be a MaterialButton.
     */
    @NonNull
    public final MaterialButton btnSubmit;

    /**
     * Typed as Button, so any Button subclass, a MaterialButton included, passes the cast.
     */
    @NonNull
    public final Button cancelButton;

    /**
     * Same object as rootView; it is not looked up by ID.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final RecyclerView rvImages;

    /**
     * Must be an AppToolbar; the cast in bind throws ClassCastException for any other toolbar
     * type.
     */
    @NonNull
    public final AppToolbar toolbar;

    @NonNull
    public final TextView titleText;

    /**
     * Plain View with no cast; only the presence of its ID is checked.
     */
    @NonNull
    public final View divider;

    /**
     * Only bind calls this, after every lookup succeeded, so no field is null and clRoot is the
     * same object as rootView.
     */
    private ToolbarScreenBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Space spacer,
            @NonNull MaterialButton btnSubmit,
            @NonNull Button cancelButton,
            @NonNull ConstraintLayout clRoot,
            @NonNull ProgressBar pbLoading,
            @NonNull RecyclerView rvImages,
            @NonNull AppToolbar toolbar,
            @NonNull TextView titleText,
            @NonNull View divider) {
        this.rootView = rootView;
        this.spacer = spacer;
        this.btnSubmit = btnSubmit;
        this.cancelButton = cancelButton;
        this.clRoot = clRoot;
        this.pbLoading = pbLoading;
        this.rvImages = rvImages;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarScreenBinding bind(@NonNull View rootView) {
        // Holds the last ID tried, so the exception names the first missing child.
        int viewId;
        viewId = ResourceIds.toolbar_screen_spacer;
        // First check; a layout without this Space fails before any other child is looked up.
        Space spacer = (Space) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (spacer != null) {
            viewId = ResourceIds.toolbar_screen_action_button;
            MaterialButton btnSubmit = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (btnSubmit != null) {
                viewId = ResourceIds.toolbar_screen_cancel_button;
                Button cancelButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                if (cancelButton != null) {
                    // The root layout also serves as the content view.
                    ConstraintLayout clRoot = (ConstraintLayout) rootView;
                    // Set after the clRoot cast, which needs no ID, so viewId moves straight from
                    // the cancel button to the loading bar.
                    viewId = ResourceIds.toolbar_screen_loading_bar;
                    ProgressBar pbLoading = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                    if (pbLoading != null) {
                        viewId = ResourceIds.toolbar_screen_recycler;
                        RecyclerView rvImages = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                        if (rvImages != null) {
                            viewId = ResourceIds.toolbar_screen_toolbar;
                            // If this lookup returns null, viewId is toolbar_screen_toolbar and
                            // the exception names that ID.
                            AppToolbar toolbar = (AppToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                            if (toolbar != null) {
                                viewId = ResourceIds.toolbar_screen_title;
                                TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                if (titleText != null) {
                                    viewId = ResourceIds.toolbar_screen_divider;
                                    View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                    if (divider != null) {
                                        // The ConstraintLayout root cast was already done for
                                        // clRoot, so this cast cannot fail once that step passed.
                                        return new ToolbarScreenBinding((ConstraintLayout) rootView, spacer, btnSubmit, cancelButton, clRoot, pbLoading, rvImages, toolbar, titleText, divider);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts viewId to its resource name for the message; getResourceName runs only after
        // some lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
