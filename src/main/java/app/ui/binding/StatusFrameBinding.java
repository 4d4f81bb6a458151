/*
 * Binds the status_frame layout: a FrameLayout root with an overlay view and a status text. The
 * contentFrame field is not a separate child; bind sets it to the root view, so it and getRoot
 * return the same object. inflate parses the layout and delegates to bind. CardSectionBinding also
 * calls bind on a nested child, so this class checks the nested frame's views as part of that
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatusFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    /**
     * Typed as View, so any view class under the overlay id is accepted.
     */
    @NonNull
    public final View overlay;

    /**
     * The same object as the root, so changes made through either reference affect one view.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextView statusText;

    private StatusFrameBinding(@NonNull FrameLayout root, @NonNull View overlay,
            @NonNull FrameLayout contentFrame, @NonNull TextView statusText) {
        this.root = root;
        this.overlay = overlay;
        this.contentFrame = contentFrame;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static StatusFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, while attaching is left to the check below.
        View root = inflater.inflate(LayoutRes.status_frame, parent, false);
        if (attachToParent)  {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatusFrameBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = ResourceIds.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            // The root frame itself serves as the content frame.
            FrameLayout contentFrame = (FrameLayout) rootView;

            // The content frame needed no lookup, so the only ids that can be reported are overlay
            // and status_text.
            id = ResourceIds.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // Both FrameLayout casts of rootView throw ClassCastException if the root is not a
            // FrameLayout; the first one does so before status_text is even looked up.
            return new StatusFrameBinding((FrameLayout) rootView, overlay, contentFrame, statusText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Converts the missing id into its resource name for the exception message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
