package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Has no inflate method. A view inflated elsewhere must be passed to bind.
 */
public final class ImageFrameBinding implements ViewBinding {
    public final FrameLayout frame;

    public final ShapeableImageView image;


    private final ConstraintLayout root;
    @Override
    public final ConstraintLayout getRoot() {
        return this.root;
    }


    private ImageFrameBinding(ConstraintLayout root, FrameLayout frame, ShapeableImageView image) {
        this.root = root;
        this.frame = frame;
        this.image = image;
    }

    public static ImageFrameBinding bind(View rootView) {
        // frame is checked before image, so if both are missing the error names image_frame.
        int id = ResourceIds.image_frame;
        FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if(frame != null) {
            id = ResourceIds.frame_image;
            ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if(image != null) {
                // The root is cast to ConstraintLayout only after both children are found.
                ImageFrameBinding binding = new ImageFrameBinding((ConstraintLayout) rootView, frame, image);
                return binding;
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
