/*
 * Wraps the placeholder_frame layout, whose root FrameLayout has no bound children. inflate parses
 * the layout and passes the root to bind, which only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutRes;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    private PlaceholderFrameBinding(@NonNull FrameLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PlaceholderFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater produce fitting layout params even though attaching
        // is deferred.
        View root = inflater.inflate(LayoutRes.placeholder_frame, parent, false);
        if (attachToParent)  {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlaceholderFrameBinding bind(@NonNull View rootView) {
        // Explicit check despite the NonNull annotation, so a null root fails with the message
        // rootView instead of surfacing later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout throws ClassCastException.
        return new PlaceholderFrameBinding((FrameLayout) rootView);
    }
}
