/*
 * Binds a layout whose root is itself a ShapeableImageView; inflate creates it, and bind exposes
 * that one view as both getRoot() and image.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutRes;
import androidx.viewbinding.ViewBinding;

public final class ShapeImageBinding4 implements ViewBinding {

    public static ShapeImageBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.shape_image4, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return ShapeImageBinding4.bind(view);
    }

    /**
     * Same object as root.
     */
    public final ShapeableImageView image;
    private final ShapeableImageView root;
    @Override
    public ShapeableImageView getRoot() {
        return root;
    }


    private ShapeImageBinding4(ShapeableImageView root, ShapeableImageView image) {
        this.root = root;
        this.image = image;
    }

    public static ShapeImageBinding4 bind(View rootView) {
        // The explicit null check gives a NullPointerException with the message rootView before
        // any cast; a non-null root of another type throws ClassCastException instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            return new ShapeImageBinding4((ShapeableImageView) rootView, (ShapeableImageView) rootView);
        }
    }
}
