/*
 * Binds the recycler_panel layout, whose root is a ConstraintLayout, to a RecyclerView, a
 * FrameLayout and two text views. inflate builds the root and calls bind. bind looks up the four
 * children in order and either returns an instance holding all of them or throws with the first
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class RecyclerPanelBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Must be a RecyclerView; the cast in bind throws ClassCastException otherwise.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Must be a FrameLayout or a subclass of one.
     */
    @NonNull
    public final FrameLayout emptyContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Called only from bind once all four lookups succeed, so none of the fields is null.
     */
    private RecyclerPanelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull FrameLayout emptyContainer,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyContainer = emptyContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. The root is attached solely through the addView
        // below, which requires a parent when attachToParent is true.
        View root = inflater.inflate(LayoutRes.recycler_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerPanelBinding bind(@NonNull View rootView) {
        // viewId keeps the ID of the most recent lookup for the error message.
        int viewId;
        viewId = ResourceIds.recycler_panel_list;
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (recyclerView != null) {
            viewId = ResourceIds.recycler_panel_empty_container;
            FrameLayout emptyContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (emptyContainer != null) {
                viewId = ResourceIds.recycler_panel_title;
                TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                if (titleText != null) {
                    viewId = ResourceIds.recycler_panel_subtitle;
                    TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                    if (subtitleText != null) {
                        // The root must be a ConstraintLayout, or this cast throws after all
                        // children are found.
                        return new RecyclerPanelBinding((ConstraintLayout) rootView, recyclerView, emptyContainer, titleText, subtitleText);
                    }
                }
            }
        }
        // Reports the resource name of the failed ID; if only the subtitle is missing, that is
        // recycler_panel_subtitle.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
