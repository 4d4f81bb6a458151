/*
 * Wraps a layout whose root is itself a ShapeableImageView. root and ivMedia therefore refer to
 * the same object, and bind only casts the given view, with no child lookup.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeableImageBinding implements ViewBinding {

    @NonNull
    private final ShapeableImageView root;

    @NonNull
    public final ShapeableImageView ivMedia;

    private ShapeableImageBinding(@NonNull ShapeableImageView root,
        @NonNull ShapeableImageView ivMedia) {
        this.root = root;
        this.ivMedia = ivMedia;
    }

    @Override
    public @NonNull
    ShapeableImageView getRoot() {
        return root;
    }

    public @NonNull
    static ShapeableImageBinding bind(@NonNull View view) {
        // @NonNull is not enforced at runtime, so this explicit check turns a null argument into a
        // NullPointerException with the message rootView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is the image itself
        ShapeableImageView ivMedia = (ShapeableImageView) view;

        // Both arguments are the same instance. An argument that is not a ShapeableImageView has
        // already failed with ClassCastException at the cast above.
        return new ShapeableImageBinding((ShapeableImageView) view, ivMedia);
    }

}
