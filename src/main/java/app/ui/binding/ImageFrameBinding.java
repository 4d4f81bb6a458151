/*
 * Binds a ConstraintLayout root that holds a FrameLayout and a ShapeableImageView, both required.
 * bind finds them by id in that order and throws a NullPointerException naming the first missing
 * one. bind is the sole factory in this class, so callers supply an already inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageFrameBinding implements ViewBinding {
    /**
     * Bound to the image_frame id.
     */
    public final FrameLayout flAdvertisementImage;

    /**
     * Bound to the frame_image id.
     */
    public final ShapeableImageView ivAdvertisementImage;


    private final ConstraintLayout root;
    @Override
    public final ConstraintLayout getRoot() {
        return this.root;
    }


    private ImageFrameBinding(ConstraintLayout root, FrameLayout flAdvertisementImage, ShapeableImageView ivAdvertisementImage) {
        this.root = root;
        this.flAdvertisementImage = flAdvertisementImage;
        this.ivAdvertisementImage = ivAdvertisementImage;
    }

    /**
     * If image_frame is found but frame_image is not, id is frame_image when the failure message
     * is built.
     */
    public static ImageFrameBinding bind(View rootView) {
        int id = ResourceIds.image_frame;
        FrameLayout flAdvertisementImage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if(flAdvertisementImage != null) {
            id = ResourceIds.frame_image;
            ShapeableImageView ivAdvertisementImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if(ivAdvertisementImage != null) {
                // The root cast runs after both lookups, so any other root type throws
                // ClassCastException here.
                return new ImageFrameBinding((ConstraintLayout) rootView, flAdvertisementImage, ivAdvertisementImage);
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
