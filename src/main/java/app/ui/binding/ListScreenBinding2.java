/*
 * Binds the list_screen layout, whose root is a ConstraintLayout, to two divider views, a
 * RecyclerView and two text views. inflate creates the root and passes it to bind. bind looks up
 * the five children in declaration order and either returns a fully populated instance or throws
 * naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ListScreenBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as a plain View, like footerDivider, so any view type under its ID is accepted.
     */
    @NonNull
    public final View headerDivider;

    @NonNull
    public final View footerDivider;

    /**
     * Must be a RecyclerView; the cast in bind rejects any other type.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final TextView errorText;

    /**
     * Private, and only bind calls it, so every instance holds five non-null children.
     */
    private ListScreenBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull View headerDivider,
            @NonNull View footerDivider,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView emptyText,
            @NonNull TextView errorText) {
        this.rootView = rootView;
        this.headerDivider = headerDivider;
        this.footerDivider = footerDivider;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is not attached by the inflater. When requested, it is attached only through
        // the addView call below, which needs a non-null parent.
        View root = inflater.inflate(LayoutRes.list_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding2 bind(@NonNull View rootView) {
        int viewId;
        // viewId tracks the last ID tried, so that the exception at the end can name the first
        // missing child.
        viewId = ResourceIds.list_screen_header_divider;
        // This is the first check, so a layout without the header divider fails here, and nothing
        // after it is looked up.
        View headerDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (headerDivider != null) {
            viewId = ResourceIds.list_screen_footer_divider;
            View footerDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (footerDivider != null) {
                viewId = ResourceIds.list_screen_recycler;
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                if (recyclerView != null) {
                    viewId = ResourceIds.list_screen_empty_text;
                    TextView emptyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                    if (emptyText != null) {
                        viewId = ResourceIds.list_screen_error_text;
                        TextView errorText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                        if (errorText != null) {
                            // The root cast requires a ConstraintLayout at the top of the layout.
                            return new ListScreenBinding2((ConstraintLayout) rootView, headerDivider, footerDivider, recyclerView, emptyText, errorText);
                        }
                    }
                }
            }
        }
        // The message carries the resource name of the ID in viewId, for example
        // list_screen_recycler when only the RecyclerView is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
