/*
 * Binds the recent_searches layout: a ConstraintLayout root with a divider, a close image button,
 * a RecyclerView of items and an empty-state text. inflate parses the layout and delegates to
 * bind. bind resolves the four children in that order and constructs the object only after all are
 * found. Otherwise it throws NullPointerException naming the first missing id. The divider and
 * close button ids match those used in DialogButtonsBinding2 and PreferencesFormBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecentSearchesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Typed as View, so any class under the divider id is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageButton closeButton;

    /**
     * The RecyclerView shows nothing until the caller sets an adapter and layout manager on it.
     */
    @NonNull
    public final RecyclerView itemList;

    /**
     * A separate text view; switching between it and the list is left to the caller.
     */
    @NonNull
    public final TextView emptyText;

    private RecentSearchesBinding(@NonNull ConstraintLayout root, @NonNull View divider,
            @NonNull ImageButton closeButton, @NonNull RecyclerView itemList,
            @NonNull TextView emptyText) {
        this.root = root;
        this.divider = divider;
        this.closeButton = closeButton;
        this.itemList = itemList;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecentSearchesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives correct layout params; attachment
        // follows below only when requested.
        View root = inflater.inflate(LayoutRes.recent_searches, parent, false);
        if (attachToParent)  {
            // With attachToParent true, a null parent throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecentSearchesBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // Each null lookup exits the block with id set to that view. If close_button is missing,
        // item_list and empty_text are never looked up.
        missingId: {
            id = ResourceIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ResourceIds.item_list;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = ResourceIds.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // ClassCastException if the root is not a ConstraintLayout.
            return new RecentSearchesBinding((ConstraintLayout) rootView, divider, closeButton,
                    itemList, emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The numeric id is turned into its resource name so the message is readable.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
