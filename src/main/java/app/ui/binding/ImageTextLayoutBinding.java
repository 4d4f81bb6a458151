/*
 * Binds a ConstraintLayout that holds an AppCompatImageView and a TextView. inflate creates the
 * layout from its resource, optionally adds it to parent, and calls bind. bind finds both children
 * in order and returns a binding only when both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ImageTextLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView image;

    @NonNull public final TextView text;

    private ImageTextLayoutBinding(@NonNull ConstraintLayout root,
        @NonNull AppCompatImageView image, @NonNull TextView text) {
        this.root = root;
        this.image = image;
        this.text = text;
    }

    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return root;
    }

    public @NonNull
    static ImageTextLayoutBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // If the image is found but the text is not, id has already moved to
            // ResourceIds.iconText, so the exception names the text view rather than the image.
            id = ResourceIds.iconImage;
            AppCompatImageView image = ViewBindings.findChildViewById(view, id);
            if (image == null) {
                break missingId;
            }

            id = ResourceIds.iconText;
            // The TextView type is checked by the cast at this assignment, so a view of another
            // class under this id throws ClassCastException rather than breaking out.
            TextView text = ViewBindings.findChildViewById(view, id);
            if (text == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; the cast is done only after both children are
            // found.
            return new ImageTextLayoutBinding((ConstraintLayout) view, image, text);
        }
        // The name is resolved only on failure, so a successful bind does no resource-name lookup.
        String missingIdName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    public static ImageTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout id to be inflated
        int layoutId = LayoutRes.imageTextLayout;

        // Inflate and possibly attach to the parent the defined layout
        View root = inflater.inflate(layoutId, parent, false);
        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }

        // Inflate returns the layout root view, not exactly the binding, since we cannot create the
        // binding directly because is intended to be private, we use the bind function instead
        return bind(root);


    }
}
