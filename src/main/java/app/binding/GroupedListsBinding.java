/*
 * Holds typed references to a ConstraintLayout with two lists, each with a title and a Group. bind
 * resolves the two groups, then the two lists, then the two titles by id, stopping at the first
 * that is absent and throwing with its resource name. Only when all six are found does it cast the
 * root and build the binding. inflate creates the layout unattached, adds it to the parent when
 * requested and routes the result through bind, so both entry points enforce the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ResourceIds;
import app.resource.ResourceIds2;

public final class GroupedListsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * A ConstraintLayout Group; changing its visibility changes that of the views it references in
     * the layout.
     */
    @NonNull
    public final Group groupFirst;

    @NonNull
    public final Group groupSecond;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final TextView firstTitle;

    @NonNull
    public final TextView secondTitle;

    private GroupedListsBinding(@NonNull ConstraintLayout root, @NonNull Group groupFirst,
            @NonNull Group groupSecond, @NonNull RecyclerView firstList,
            @NonNull RecyclerView secondList, @NonNull TextView firstTitle,
            @NonNull TextView secondTitle) {
        this.root = root;
        this.groupFirst = groupFirst;
        this.groupSecond = groupSecond;
        this.firstList = firstList;
        this.secondList = secondList;
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GroupedListsBinding bind(@NonNull View rootView) {
        // The lookup order decides which id is reported when several are absent: with both groups
        // and firstList missing, the message names group_first.
        int id;
        // Leaves the block with the id of the first required view that is missing.
        missingId: {
            id = ResourceIds.group_first;
            Group groupFirst = ViewBindings.findChildViewById(rootView, id);
            if (groupFirst == null) {
                break missingId;
            }

            id = ResourceIds.group_second;
            Group groupSecond = ViewBindings.findChildViewById(rootView, id);
            if (groupSecond == null) {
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

            // The root cast happens only after all children are found, so a missing child is
            // reported before a wrong root type.
            return new GroupedListsBinding((ConstraintLayout) rootView, groupFirst, groupSecond,
                    firstList, secondList, firstTitle, secondTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GroupedListsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout params; the explicit
        // addView below does any attaching.
        View root = inflater.inflate(ResourceIds2.grouped_lists, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
