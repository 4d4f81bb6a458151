/*
 * Wraps an inflated LinearLayout that holds a MaterialButton, a ProgressBar and a TextView, and
 * gives typed access to each. inflate creates the view from its layout resource and hands it to
 * bind. bind looks up the three children by ID in a fixed order, then either builds the binding or
 * throws an exception naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ButtonProgressBinding implements ViewBinding {
    private final LinearLayout root;

    public final MaterialButton actionButton;
    public final ProgressBar progressBar;
    public final TextView titleText;

    private ButtonProgressBinding(
            LinearLayout root,
            MaterialButton actionButton,
            ProgressBar progressBar,
            TextView titleText) {
        this.root = root;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ButtonProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The parent is passed only so the inflater can build matching layout params. Attaching is
        // left to the check below, so a null parent with attachToRoot true fails at addView.
        View view = inflater.inflate(LayoutRes.buttonProgress, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static ButtonProgressBinding bind(View rootView) {
        int id;
        // id always holds the last ID looked up. When a lookup returns null, control falls out of
        // this block with that ID still set, so the message names the first missing view; a
        // missing progress bar, for example, leaves ResourceIds.progress here.
        missingId:
        {
            id = ResourceIds.progressActionButton;
            MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = ResourceIds.progress;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    id = ResourceIds.progressActionText;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        // The root is cast only after all three children are found, so a root of
                        // another type fails with a ClassCastException rather than the
                        // missing-view error.
                        return new ButtonProgressBinding(
                                (LinearLayout) rootView,
                                actionButton,
                                progressBar,
                                titleText);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
