/*
 * Gives typed access to a progress bar and two texts that a merge layout places directly into a
 * parent. inflateInto inflates the layout into the given parent and binds against that parent, so
 * the parent itself becomes the binding's root. bind can also be called on any view that already
 * contains the three children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ProgressTextBinding implements ViewBinding {
    /**
     * Typed as a plain View because the root is whichever parent the views were merged into, and
     * bind never casts it.
     */
    private final View root;

    public final ProgressBar progressBar;
    public final TextView subtitleText;
    public final TextView titleText;

    private ProgressTextBinding(
            View root,
            ProgressBar progressBar,
            TextView subtitleText,
            TextView titleText) {
        this.root = root;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    // The layout is a merge layout, so it is inflated directly into the parent.
    public static ProgressTextBinding inflateInto(LayoutInflater inflater, ViewGroup root) {
        // Checked up front so a null parent fails with a clear message rather than inside the
        // inflater.
        if (root == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches the merged children to root, which is why bind then
        // searches root itself.
        inflater.inflate(LayoutRes.progressText, root);
        return bind(root);
    }

    public static ProgressTextBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ResourceIds.loadingProgress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = ResourceIds.progressSubtitle;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = ResourceIds.progressTitle;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        return new ProgressTextBinding(
                                rootView,
                                progressBar,
                                subtitleText,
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
