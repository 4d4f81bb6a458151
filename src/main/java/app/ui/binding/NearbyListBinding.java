/*
 * Binds the nearby_list layout: a ConstraintLayout root with two constraint Groups, two
 * RecyclerViews and a title above each list. inflate parses the layout and delegates to bind; bind
 * resolves the six children and returns an instance only after all are found. Otherwise it throws
 * NullPointerException naming the first missing id. The Groups are ConstraintLayout helpers whose
 * visibility is applied to the views they reference, so callers can show or hide several views at
 * once through one field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NearbyListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * A Group is not drawn itself; setting its visibility changes the views it references inside
     * this ConstraintLayout.
     */
    @NonNull
    public final Group headerGroup;

    @NonNull
    public final Group listGroup;

    /**
     * The two lists are separate RecyclerViews, so each needs its own adapter and layout manager
     * set by the caller before it shows items.
     */
    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final TextView firstTitle;

    @NonNull
    public final TextView secondTitle;

    private NearbyListBinding(@NonNull ConstraintLayout root, @NonNull Group headerGroup,
            @NonNull Group listGroup, @NonNull RecyclerView firstList,
            @NonNull RecyclerView secondList, @NonNull TextView firstTitle,
            @NonNull TextView secondTitle) {
        this.root = root;
        this.headerGroup = headerGroup;
        this.listGroup = listGroup;
        this.firstList = firstList;
        this.secondList = secondList;
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static NearbyListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only; attaching waits for the check below.
        View root = inflater.inflate(LayoutRes.nearby_list, parent, false);
        if (attachToParent)  {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NearbyListBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // Order of checks: the two groups, then the two lists, then the two titles. The first
        // absent one ends the block, so later ids are not checked.
        missingId: {
            id = ResourceIds.header_group;
            Group headerGroup = ViewBindings.findChildViewById(rootView, id);
            if (headerGroup == null) {
                break missingId;
            }

            id = ResourceIds.list_group;
            Group listGroup = ViewBindings.findChildViewById(rootView, id);
            if (listGroup == null) {
                break missingId;
            }

            id = ResourceIds.first_list;
            RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
            if (firstList == null) {
                break missingId;
            }

            id = ResourceIds.second_list;
            RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }

            id = ResourceIds.first_title;
            TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
            if (firstTitle == null) {
                break missingId;
            }

            id = ResourceIds.second_title;
            TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
            if (secondTitle == null) {
                break missingId;
            }

            // ClassCastException here if the root is not a ConstraintLayout.
            return new NearbyListBinding((ConstraintLayout) rootView, headerGroup, listGroup,
                    firstList, secondList, firstTitle, secondTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Converts the missing int id into its resource name for the exception text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
