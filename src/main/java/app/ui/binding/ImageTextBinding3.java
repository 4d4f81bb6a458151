package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

/**
 * Holds the image and text views of the iconTextRow layout. The constructor is private, so instances
 * come only from bind or inflate.
 */
public final class ImageTextBinding3 implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView image;

    public final TextView text;

    private ImageTextBinding3(ConstraintLayout root, ImageView image, TextView text) {
        this.root = root;
        this.image = image;
        this.text = text;
    }

    /**
     * Binds given root to a new instance of {@link ImageTextBinding3}.
     */
    public static ImageTextBinding3 bind(View root) {
        int id;
        // id always holds the last ID looked up, so a break leaves the missing view's ID for the
        // message below.
        missingId: {
            id = ResourceIds.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(root, id);
            if (image == null) break missingId;
            id = ResourceIds.text;
            TextView text = (TextView) ViewBindings.findChildViewById(root, id);
            if (text == null) break missingId;
            return new ImageTextBinding3((ConstraintLayout) root, image, text);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Inflates a new instance of {@link ImageTextBinding3}.
     */
    public static ImageTextBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflated without attaching so that bind receives the new view, not the parent. root may
        // be null only when attachToRoot is false.
        View view = inflater.inflate(LayoutRes.iconTextRow, root, false);
        if (attachToRoot) root.addView(view);
        return bind(view);
    }

    /**
     * Returns the associated root view.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
