/*
 * Binds the toolbarSearch layout with a LinearLayout root: a toolbar, two buttons, a text input
 * and its layout, a progress bar, a list and an empty-state text. bind looks up the children in a
 * fixed order and throws on the first missing id, and inflate builds the layout then delegates to
 * bind. The body field is the root itself rather than a looked-up child, so body and getRoot()
 * refer to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import ir.obredex.boom.toolbar.AppToolbar;

public final class ToolbarSearchBinding implements ViewBinding {
    private final LinearLayout root;

    public final AppToolbar toolbar;

    public final MaterialButton primaryButton;

    public final Button btnSubmitComment;

    public final TextInputEditText input;

    /**
     * Bound from ResourceIds.container, a separate descendant, not the root.
     */
    public final LinearLayout llRoot;

    /**
     * Same object as root; changes made through body affect getRoot() too.
     */
    public final LinearLayout body;

    public final ProgressBar pbLoading;

    public final RecyclerView rvImages;

    public final TextInputLayout inputLayout;

    public final TextView emptyText;

    private ToolbarSearchBinding(LinearLayout root, AppToolbar toolbar, MaterialButton primaryButton,
                                 Button btnSubmitComment, TextInputEditText input, LinearLayout llRoot,
                                 LinearLayout body, ProgressBar pbLoading, RecyclerView rvImages,
                                 TextInputLayout inputLayout, TextView emptyText) {
        this.root = root;
        this.toolbar = toolbar;
        this.primaryButton = primaryButton;
        this.btnSubmitComment = btnSubmitComment;
        this.input = input;
        this.llRoot = llRoot;
        this.body = body;
        this.pbLoading = pbLoading;
        this.rvImages = rvImages;
        this.inputLayout = inputLayout;
        this.emptyText = emptyText;
    }

    /**
     * Binds given root to a new instance of {@link ToolbarSearchBinding}.
     */
    public static ToolbarSearchBinding bind(View root) {
        // Stores the current lookup's id; the root cast for body below does not change it.
        int id;
        missingId: {
            id = ResourceIds.toolbar;
            AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(root, id);
            if (toolbar == null) break missingId;
            id = ResourceIds.primaryButton;
            MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
            if (primaryButton == null) break missingId;
            id = ResourceIds.secondaryButton;
            // ResourceIds.secondaryButton is bound to the field btnSubmitComment as a plain
            // Button, so any Button subclass is accepted.
            Button btnSubmitComment = (Button) ViewBindings.findChildViewById(root, id);
            if (btnSubmitComment == null) break missingId;
            id = ResourceIds.input;
            TextInputEditText input = (TextInputEditText) ViewBindings.findChildViewById(root, id);
            if (input == null) break missingId;
            id = ResourceIds.container;
            // A view under ResourceIds.container that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout llRoot = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (llRoot == null) break missingId;
            // Not a lookup: casting root here means a non-LinearLayout root throws
            // ClassCastException before the remaining four lookups run.
            LinearLayout body = (LinearLayout) root;
            id = ResourceIds.searchProgressBar;
            // The progress bar and list use ResourceIds.searchProgressBar and searchRecyclerView,
            // not generic progress and list ids.
            ProgressBar pbLoading = (ProgressBar) ViewBindings.findChildViewById(root, id);
            if (pbLoading == null) break missingId;
            id = ResourceIds.searchRecyclerView;
            RecyclerView rvImages = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (rvImages == null) break missingId;
            id = ResourceIds.inputLayout;
            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(root, id);
            if (inputLayout == null) break missingId;
            id = ResourceIds.emptyText;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(root, id);
            if (emptyText == null) break missingId;
            // Reached once all ten lookups succeed; root is passed as the root and again as body.
            return new ToolbarSearchBinding((LinearLayout) root, toolbar, primaryButton, btnSubmitComment,
                input, llRoot, body, pbLoading, rvImages, inputLayout, emptyText);
        }
        // Reached only by a break; the message names the resource of the last id tried, for
        // example emptyText when only that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Inflates a new instance of {@link ToolbarSearchBinding}.
     */
    public static ToolbarSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters during inflation and is only added to when attachToRoot
        // is true.
        View view = inflater.inflate(LayoutRes.toolbarSearch, root, false);
        if (attachToRoot) root.addView(view);
        return bind(view);
    }

    /**
     * Returns the associated root view.
     */
    @Override
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that is stored in body.
        return root;
    }
}
