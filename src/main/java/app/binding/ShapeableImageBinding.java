/*
 * Wraps a layout that is a single ShapeableImageView with no children to look up. inflate creates
 * it unattached, optionally adds it to the parent, and bind casts the view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.resource.ResourceIds2;

public final class ShapeableImageBinding implements ViewBinding {
    @NonNull
    private final ShapeableImageView root;

    private ShapeableImageBinding(@NonNull ShapeableImageView root) {
        this.root = root;
    }

    @NonNull
    @Override
    public ShapeableImageView getRoot() {
        return root;
    }

    @NonNull
    public static ShapeableImageBinding bind(@NonNull View rootView) {
        // Throws an NPE named rootView for null input; a view of any other type fails at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ShapeableImageBinding((ShapeableImageView) rootView);
    }

    @NonNull
    public static ShapeableImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ResourceIds2.shapeable_image, parent, false);
        // Attaching through addView keeps bind working on the image view rather than on the
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
