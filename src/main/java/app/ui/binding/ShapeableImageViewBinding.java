/*
 * Binds a layout made of a single ShapeableImageView root with no children, exposed only through
 * getRoot. inflate inflates the layout resource, optionally attaches it, and then calls bind,
 * which checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutRes;

public final class ShapeableImageViewBinding implements ViewBinding {

    @NonNull
    private final ShapeableImageView root;

    private ShapeableImageViewBinding(@NonNull ShapeableImageView root) {
        this.root = root;
    }

    @Override
    public @NonNull
    ShapeableImageView getRoot() {
        return root;
    }

    public @NonNull
    static ShapeableImageViewBinding bind(@NonNull View view) {
        // The check is explicit because the annotation does not stop a null at runtime; the
        // message is rootView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a ShapeableImageView.
        return new ShapeableImageViewBinding((ShapeableImageView) view);
    }

    @NonNull
    public static ShapeableImageViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only uses parent for layout params and never adds
        // the view itself.
        View root = inflater.inflate(LayoutRes.shapeableImageLayout, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }

        // The inflated view is the root this binding refers to, bind creates an instance
        return bind(root);
    }
}
