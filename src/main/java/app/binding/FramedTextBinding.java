/*
 * Binds a framed text layout whose root FrameLayout also serves as its content view. bind looks up
 * the divider and text children by id and wraps them with the root; inflate builds the layout
 * unattached, optionally adds it to the parent, and then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ResourceIds;
import app.resource.ResourceIds2;

public final class FramedTextBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final TextView text;

    private FramedTextBinding(@NonNull FrameLayout root, @NonNull View divider,
            @NonNull FrameLayout content, @NonNull TextView text) {
        this.root = root;
        this.divider = divider;
        this.content = content;
        this.text = text;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FramedTextBinding bind(@NonNull View rootView) {
        int id;
        // Leaves the block with the id of the first required view that is missing.
        missingId: {
            id = ResourceIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // content is rootView itself, so content and getRoot() return the same object. This
            // cast runs after the divider is found, so a root that is not a FrameLayout fails here
            // with a ClassCastException rather than with the missing-view message.
            FrameLayout content = (FrameLayout) rootView;

            id = ResourceIds.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new FramedTextBinding((FrameLayout) rootView, divider, content, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FramedTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied through addView rather than through the inflater, so bind
        // always receives the inflated layout itself.
        View root = inflater.inflate(ResourceIds2.framed_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
