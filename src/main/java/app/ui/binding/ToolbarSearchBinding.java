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

/**
 * Binding for the toolbarSearch layout. The body field and the root field refer to the same
 * LinearLayout.
 */
public final class ToolbarSearchBinding implements ViewBinding {
    private final LinearLayout root;

    public final AppToolbar toolbar;

    public final MaterialButton primaryButton;

    public final Button secondaryButton;

    public final TextInputEditText input;

    public final LinearLayout container;

    public final LinearLayout body;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final TextInputLayout inputLayout;

    public final TextView emptyText;

    private ToolbarSearchBinding(LinearLayout root, AppToolbar toolbar, MaterialButton primaryButton,
                                 Button secondaryButton, TextInputEditText input, LinearLayout container,
                                 LinearLayout body, ProgressBar progressBar, RecyclerView recyclerView,
                                 TextInputLayout inputLayout, TextView emptyText) {
        this.root = root;
        this.toolbar = toolbar;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.input = input;
        this.container = container;
        this.body = body;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.inputLayout = inputLayout;
        this.emptyText = emptyText;
    }

    /**
     * Binds given root to a new instance of {@link ToolbarSearchBinding}.
     */
    public static ToolbarSearchBinding bind(View root) {
        int id;
        missingId: {
            // The order of these lookups decides which ID the error reports when several views are
            // missing.
            id = ResourceIds.toolbar;
            AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(root, id);
            if (toolbar == null) break missingId;
            id = ResourceIds.primaryButton;
            // primaryButton must be a MaterialButton, while secondaryButton only needs to be a
            // Button. A MaterialButton would also pass the second cast.
            MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
            if (primaryButton == null) break missingId;
            id = ResourceIds.secondaryButton;
            Button secondaryButton = (Button) ViewBindings.findChildViewById(root, id);
            if (secondaryButton == null) break missingId;
            id = ResourceIds.input;
            TextInputEditText input = (TextInputEditText) ViewBindings.findChildViewById(root, id);
            if (input == null) break missingId;
            id = ResourceIds.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(root, id);
            if (container == null) break missingId;
            // body is the root itself, not a child lookup, so it cannot be missing and id is left
            // unchanged. A failure after this point reports the next ID that is looked up.
            LinearLayout body = (LinearLayout) root;
            // The layout must carry the searchProgressBar and searchRecyclerView IDs. The field
            // names progressBar and recyclerView differ from these IDs.
            id = ResourceIds.searchProgressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, id);
            if (progressBar == null) break missingId;
            id = ResourceIds.searchRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
            if (recyclerView == null) break missingId;
            id = ResourceIds.inputLayout;
            TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(root, id);
            if (inputLayout == null) break missingId;
            id = ResourceIds.emptyText;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(root, id);
            if (emptyText == null) break missingId;
            return new ToolbarSearchBinding((LinearLayout) root, toolbar, primaryButton, secondaryButton,
                input, container, body, progressBar, recyclerView, inputLayout, emptyText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Inflates a new instance of {@link ToolbarSearchBinding}.
     */
    public static ToolbarSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflated without attaching and then added by hand. With attachToRoot true, a null root
        // fails in addView.
        View view = inflater.inflate(LayoutRes.toolbarSearch, root, false);
        if (attachToRoot) root.addView(view);
        return bind(view);
    }

    /**
     * Returns the associated root view.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
