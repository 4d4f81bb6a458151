/*
 * Wraps a ConstraintLayout root and its single required AppCompatImageView. inflate inflates the
 * layout resource and delegates to bind. bind looks up the image and throws a NullPointerException
 * naming the resource when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ImageLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView image;

    private ImageLayoutBinding(@NonNull ConstraintLayout root, @NonNull
        AppCompatImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return root;
    }

    public @NonNull
    static ImageLayoutBinding bind(@NonNull View view) {
        // With only one child there is no labeled block: the id is checked once and the failure
        // message is built inline.
        int id = ResourceIds.imageView;

        AppCompatImageView image = ViewBindings.findChildViewById(view, id);
        if (image == null) {
            String missingId = view.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast of the root to ConstraintLayout happens only after the image is found.
        return new ImageLayoutBinding((ConstraintLayout) view, image);
    }


    public static ImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attachToRoot false so the root's layout params come from it. A
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(LayoutRes.imageLayout, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);

    }
}
