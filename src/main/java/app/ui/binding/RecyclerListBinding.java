package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * Views of the recycler list layout: two lists, a search input, and layout helpers such as a
 * barrier, a guideline and a spacer. All fields are non-null after bind.
 */
public final class RecyclerListBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * The Barrier and Guideline are required like any visible view. Removing either from the
     * layout makes bind throw, even though they only position other views.
     */
    public final Barrier barrier;

    public final EditText searchInput;

    public final AppCompatImageView icon;

    public final ProgressBar progressBar;

    public final RecyclerView firstList;

    public final RecyclerView secondList;

    public final Space spacer;

    public final MaterialButton actionButton;

    public final Guideline guideline;

    public final ShapeableImageView avatar;

    public final View divider;

    public final TextView firstText;

    public final TextView secondText;

    private RecyclerListBinding(ConstraintLayout rootView, Barrier barrier, EditText searchInput,
            AppCompatImageView icon, ProgressBar progressBar, RecyclerView firstList,
            RecyclerView secondList, Space spacer, MaterialButton actionButton, Guideline guideline,
            ShapeableImageView avatar, View divider, TextView firstText, TextView secondText) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.searchInput = searchInput;
        this.icon = icon;
        this.progressBar = progressBar;
        this.firstList = firstList;
        this.secondList = secondList;
        this.spacer = spacer;
        this.actionButton = actionButton;
        this.guideline = guideline;
        this.avatar = avatar;
        this.divider = divider;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching and adds the root by hand afterwards. When attachToParent is
     * true, parent must not be null.
     */
    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.recyclerList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a view is missing, this throws after the root is already attached to parent.
        return bind(root);
    }

    /**
     * Runs thirteen lookups in a fixed order. The first missing view ends the search, and only its
     * ID is reported.
     */
    public static RecyclerListBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.recyclerListBarrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }
            id = ResourceIds.searchInput;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = ResourceIds.recyclerListIcon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = ResourceIds.recyclerListProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = ResourceIds.firstList;
            RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
            if (firstList == null) {
                break missingId;
            }
            id = ResourceIds.secondList;
            RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }
            id = ResourceIds.recyclerListSpacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }
            id = ResourceIds.actionButton;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = ResourceIds.recyclerListGuideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
            id = ResourceIds.avatar;
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = ResourceIds.divider;
            // Typed as a plain View, so a view of any type with this ID satisfies the lookup.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = ResourceIds.recyclerListFirstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }
            id = ResourceIds.recyclerListSecondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            // The cast happens only after every lookup succeeds. A root that is not a
            // ConstraintLayout fails with ClassCastException.
            return new RecyclerListBinding((ConstraintLayout) rootView, barrier, searchInput, icon, progressBar, firstList, secondList, spacer, actionButton, guideline, avatar, divider, firstText, secondText);
        }
        // Reached only through a break, with id still set to the lookup that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
