/*
 * Binds a ConstraintLayout screen that combines a text input with an icon and a progress bar, two
 * RecyclerViews, a button, an avatar image, layout helpers and two TextViews. The layout helpers
 * are a Barrier, a Guideline and a Space. inflate creates the screen from LayoutRes.recyclerList
 * and delegates to bind, which resolves thirteen children in a fixed order. Success yields an
 * instance with every field non-null; the first missing child aborts with a NullPointerException
 * naming its id.
 */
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

public final class RecyclerListBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Barrier barrier;

    /**
     * Filled from the view with id ResourceIds.searchInput.
     */
    public final EditText etMessage;

    /**
     * Filled from the view with id ResourceIds.recyclerListIcon.
     */
    public final AppCompatImageView ivSend;

    public final ProgressBar pbSendMessageLoading;

    /**
     * Filled from ResourceIds.firstList; secondList comes from ResourceIds.secondList.
     */
    public final RecyclerView rvChips;

    public final RecyclerView secondList;

    public final Space space;

    public final MaterialButton actionButton;

    public final Guideline guideline;

    public final ShapeableImageView avatar;

    /**
     * Typed only as View and bound to the view with id ResourceIds.divider, so any view class
     * there is accepted.
     */
    public final View toolbarStroke;

    public final TextView firstText;

    /**
     * Filled from ResourceIds.recyclerListSecondText.
     */
    public final TextView tvDebugConnectionState;

    private RecyclerListBinding(ConstraintLayout rootView, Barrier barrier, EditText etMessage,
            AppCompatImageView ivSend, ProgressBar pbSendMessageLoading, RecyclerView rvChips,
            RecyclerView secondList, Space space, MaterialButton actionButton, Guideline guideline,
            ShapeableImageView avatar, View toolbarStroke, TextView firstText, TextView tvDebugConnectionState) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.etMessage = etMessage;
        this.ivSend = ivSend;
        this.pbSendMessageLoading = pbSendMessageLoading;
        this.rvChips = rvChips;
        this.secondList = secondList;
        this.space = space;
        this.actionButton = actionButton;
        this.guideline = guideline;
        this.avatar = avatar;
        this.toolbarStroke = toolbarStroke;
        this.firstText = firstText;
        this.tvDebugConnectionState = tvDebugConnectionState;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so root is this layout rather than the parent; passing
        // attachToParent as true requires a non-null parent.
        View root = inflater.inflate(LayoutRes.recyclerList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerListBinding bind(View rootView) {
        // Tracks the lookup in progress so the exception can name the first id that came back
        // null.
        int id;
        missingId: {
            id = ResourceIds.recyclerListBarrier;
            // Barrier and Guideline are View subclasses, so they are found the same way as visible
            // widgets and are just as required.
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }
            id = ResourceIds.searchInput;
            EditText etMessage = ViewBindings.findChildViewById(rootView, id);
            if (etMessage == null) {
                break missingId;
            }
            id = ResourceIds.recyclerListIcon;
            AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
            if (ivSend == null) {
                break missingId;
            }
            id = ResourceIds.recyclerListProgressBar;
            ProgressBar pbSendMessageLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbSendMessageLoading == null) {
                break missingId;
            }
            id = ResourceIds.firstList;
            RecyclerView rvChips = ViewBindings.findChildViewById(rootView, id);
            if (rvChips == null) {
                break missingId;
            }
            id = ResourceIds.secondList;
            RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }
            id = ResourceIds.recyclerListSpacer;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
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
            // The target is a plain View, so this lookup can fail only by returning null, never by
            // a class mismatch.
            View toolbarStroke = ViewBindings.findChildViewById(rootView, id);
            if (toolbarStroke == null) {
                break missingId;
            }
            id = ResourceIds.recyclerListFirstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }
            id = ResourceIds.recyclerListSecondText;
            TextView tvDebugConnectionState = ViewBindings.findChildViewById(rootView, id);
            if (tvDebugConnectionState == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a ConstraintLayout, and only after all
            // thirteen lookups have succeeded.
            return new RecyclerListBinding((ConstraintLayout) rootView, barrier, etMessage, ivSend, pbSendMessageLoading, rvChips, secondList, space, actionButton, guideline, avatar, toolbarStroke, firstText, tvDebugConnectionState);
        }
        // Reached only by a break from the labeled block, with id set to the lookup that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
