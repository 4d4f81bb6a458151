/*
 * Gives typed access to a ConstraintLayout content screen with two barriers, a button, a frame
 * container, a group, a progress bar, a list, a spacer and two texts. inflate builds it from its
 * layout resource and passes it to bind. bind finds the ten children in a fixed order and either
 * returns the binding or throws naming the first missing ID. Helper views such as the barriers,
 * group and spacer are required too, so removing any of them from the layout breaks bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ConstraintContentBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final Barrier bottomBarrier;
    public final MaterialButton actionButton;
    /**
     * Filled from the FrameLayout found under ResourceIds.frameContainer.
     */
    public final FrameLayout flUploadImage;
    /**
     * A ConstraintLayout Group, so changing its visibility also changes the visibility of the
     * views it references in the layout.
     */
    public final Group group;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Space spacer;
    public final TextView subtitleText;
    public final Barrier topBarrier;
    public final TextView titleText;

    /**
     * Only bind calls this constructor. The parameter order is bind's lookup order, with both
     * barriers first, and it differs from the field order.
     */
    private ConstraintContentBinding(
            ConstraintLayout root,
            Barrier bottomBarrier,
            Barrier topBarrier,
            MaterialButton actionButton,
            FrameLayout flUploadImage,
            Group group,
            ProgressBar progressBar,
            RecyclerView recyclerView,
            Space spacer,
            TextView titleText,
            TextView subtitleText) {
        this.root = root;
        this.bottomBarrier = bottomBarrier;
        this.actionButton = actionButton;
        this.flUploadImage = flUploadImage;
        this.group = group;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.spacer = spacer;
        this.subtitleText = subtitleText;
        this.topBarrier = topBarrier;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ConstraintContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Because attachToRoot false is passed, a non-null parent is used only for layout params.
        // Attaching happens below, and attachToRoot true with a null parent throws at addView.
        View view = inflater.inflate(LayoutRes.constraintContent, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static ConstraintContentBinding bind(View rootView) {
        int id;
        // Each lookup first stores its ID in id, so a null result breaks out with that ID kept.
        // For a missing spacer, the seven lookups before it have passed and the message names
        // ResourceIds.spacer.
        missingId:
        {
            id = ResourceIds.bottomBarrier;
            Barrier bottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (bottomBarrier != null) {
                id = ResourceIds.topBarrier;
                Barrier topBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                if (topBarrier != null) {
                    id = ResourceIds.actionButton;
                    MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                    if (actionButton != null) {
                        id = ResourceIds.frameContainer;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (frameLayout != null) {
                            id = ResourceIds.group;
                            // The cast is to the ConstraintLayout Group class, so the view under
                            // ResourceIds.group must be one.
                            Group group = (Group) ViewBindings.findChildViewById(rootView, id);
                            if (group != null) {
                                id = ResourceIds.progressBar;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                if (progressBar != null) {
                                    id = ResourceIds.recyclerView;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerView != null) {
                                        id = ResourceIds.spacer;
                                        Space space = (Space) ViewBindings.findChildViewById(rootView, id);
                                        if (space != null) {
                                            id = ResourceIds.contentTitle;
                                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (titleText != null) {
                                                id = ResourceIds.contentSubtitle;
                                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (subtitleText != null) {
                                                    // rootView is cast here, after all ten lookups, so a
                                                    // root that is not a ConstraintLayout fails with a
                                                    // ClassCastException rather than a missing-view
                                                    // error.
                                                    return new ConstraintContentBinding(
                                                            (ConstraintLayout) rootView,
                                                            bottomBarrier,
                                                            topBarrier,
                                                            actionButton,
                                                            frameLayout,
                                                            group,
                                                            progressBar,
                                                            recyclerView,
                                                            space,
                                                            titleText,
                                                            subtitleText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Only reached after a failed lookup; getResourceName converts the kept ID into its
        // readable name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
