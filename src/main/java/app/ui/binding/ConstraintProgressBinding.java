/*
 * Gives typed access to a ConstraintLayout holding a progress bar and a text. inflate builds the
 * view and passes it to bind. bind casts the root first, then finds the two children, throwing
 * with the name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ConstraintProgressBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * This is the same object as root, because bind passes the cast root view twice.
     */
    public final ConstraintLayout contentLayout;
    public final ProgressBar pbLoading;
    public final TextView titleText;

    private ConstraintProgressBinding(
            ConstraintLayout root,
            ConstraintLayout contentLayout,
            ProgressBar pbLoading,
            TextView titleText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.pbLoading = pbLoading;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ConstraintProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The parent only supplies layout params here. Attaching is done below and needs a
        // non-null parent.
        View view = inflater.inflate(LayoutRes.constraintProgress, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static ConstraintProgressBinding bind(View rootView) {
        // The cast comes before any lookup, so a root of another type fails with a
        // ClassCastException before the children are checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        int id;
        // id keeps the last ID looked up, so if the text is missing, id is
        // ResourceIds.progressMessage when the block is left.
        missingId:
        {
            id = ResourceIds.progress;
            ProgressBar pbLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (pbLoading != null) {
                id = ResourceIds.progressMessage;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    return new ConstraintProgressBinding(
                            constraintLayout,
                            constraintLayout,
                            pbLoading,
                            titleText);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
