/*
 * Provides typed references for a tabbed list screen under a LinearLayout root: a content
 * container, a list, a loading/error state view, tabs, a toolbar and two text views. bind resolves
 * the seven children by id in a fixed order, throws with the resource name of the first one
 * absent, and casts the root only after all are found. inflate builds the layout unattached, adds
 * it to the parent when asked and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import app.resource.ResourceIds;
import app.resource.ResourceIds2;
import ir.obredex.boom.resource.LoadingErrorStateView;
import ir.obredex.boom.toolbar.AppToolbar;

public final class TabbedListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * A LinearLayout found under the root by the content id.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LoadingErrorStateView errorState;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final AppToolbar toolbar;

    @NonNull
    public final TextView title;

    /**
     * Found by the caption id, not by one named after the field.
     */
    @NonNull
    public final TextView tvUpdated;

    private TabbedListBinding(@NonNull LinearLayout root, @NonNull LinearLayout content,
            @NonNull RecyclerView list, @NonNull LoadingErrorStateView errorState,
            @NonNull TabLayout tabs, @NonNull AppToolbar toolbar, @NonNull TextView title,
            @NonNull TextView tvUpdated) {
        this.root = root;
        this.content = content;
        this.list = list;
        this.errorState = errorState;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.title = title;
        this.tvUpdated = tvUpdated;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TabbedListBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so the failure path below reports the right view, e.g.
        // ResourceIds.tabs when content, list and errorState are found but the tabs are not.
        int id;
        // Leaves the block with the id of the first required view that is missing.
        missingId: {
            id = ResourceIds.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = ResourceIds.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ResourceIds.error_state;
            LoadingErrorStateView errorState = ViewBindings.findChildViewById(rootView, id);
            if (errorState == null) {
                break missingId;
            }

            id = ResourceIds.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // title uses ResourceIds.title here, while PoiCatalogBinding takes its title from the
            // heading id.
            id = ResourceIds.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ResourceIds.caption;
            TextView tvUpdated = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdated == null) {
                break missingId;
            }

            return new TabbedListBinding((LinearLayout) rootView, content, list, errorState,
                    tabs, toolbar, title, tvUpdated);
        }
        // Reached only through a break, so id names an absent view and getResourceName gives its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TabbedListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root correct layout params without
        // attaching it, so the inflater returns the LinearLayout itself.
        View root = inflater.inflate(ResourceIds2.tabbed_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
