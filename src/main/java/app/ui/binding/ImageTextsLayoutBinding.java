/*
 * Exposes a LinearLayout root, a ShapeableImageView, two TextViews and a divider view as public
 * final fields. Callers use inflate for a fresh view or bind for an existing one. inflate ends by
 * calling bind, so both paths run the same four lookups and the same failure handling.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ImageTextsLayoutBinding implements ViewBinding {

    private final @NonNull
    LinearLayout root;

    public final @NonNull
    ShapeableImageView image;

    public final @NonNull
    TextView text1;

    public final @NonNull
    TextView text2;

    /**
     * Declared as a plain View, so the divider's concrete class does not matter to the lookup.
     */
    public final @NonNull
    View divider;

    private ImageTextsLayoutBinding(@NonNull LinearLayout root,
        @NonNull ShapeableImageView image, @NonNull TextView text1, @NonNull TextView text2,
        @NonNull View divider) {
        this.root = root;
        this.image = image;
        this.text1 = text1;
        this.text2 = text2;
        this.divider = divider;
    }

    @Override
    public @NonNull
    LinearLayout getRoot() {
        return root;
    }

    public @NonNull
    static ImageTextsLayoutBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            // Lookups go image, primary text, secondary text, divider. A break leaves id on the
            // first one not found, for example ResourceIds.secondaryText when only the image and
            // the first text exist.
            id = ResourceIds.shapeableImage;
            ShapeableImageView image = ViewBindings.findChildViewById(view, id);
            if (image == null) {
                break missingId;
            }

            id = ResourceIds.primaryText;
            TextView text1 = ViewBindings.findChildViewById(view, id);
            if (text1 == null) {
                break missingId;
            }

            id = ResourceIds.secondaryText;
            TextView text2 = ViewBindings.findChildViewById(view, id);
            if (text2 == null) {
                break missingId;
            }

            id = ResourceIds.bottomDivider;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if the root has another type,
            // even after all four children were found.
            return new ImageTextsLayoutBinding((LinearLayout) view, image, text1, text2, divider);
        }
        // getResourceName builds a package:type/entry name from the id that failed.
        String missingIdName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    public static ImageTextsLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout id to be inflated
        int layoutId = LayoutRes.imageTextsLayout;

        // Inflate and possibly attach to the parent the defined layout
        View root = inflater.inflate(layoutId, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }

        // Inflate returns the layout root view, not exactly the binding, since we cannot create the
        // binding directly because is intended to be private, we use the bind function instead
        return bind(root);


    }
}
