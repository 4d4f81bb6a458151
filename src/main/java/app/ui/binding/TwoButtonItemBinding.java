/*
 * Binds a layout rooted in a ConstraintLayout that holds two MaterialButtons and an ImageView.
 * inflate turns the layout resource into views and passes the root to bind. bind finds the three
 * children by ID and either builds the binding with the cast root or throws, naming the first ID
 * not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.res.ResourceIds;
import app.res.LayoutRes;

public final class TwoButtonItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MaterialButton positiveButton;
    @NonNull
    public final MaterialButton negativeButton;
    @NonNull
    public final ImageView image;

    /**
     * positiveButton and negativeButton are both MaterialButtons, so swapping them in the call
     * from bind would compile but bind the wrong buttons.
     */
    private TwoButtonItemBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton positiveButton,
            @NonNull MaterialButton negativeButton,
            @NonNull ImageView image) {
        this.root = root;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.image = image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TwoButtonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView means attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(LayoutRes.twoButtonItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoButtonItemBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error thrown below.
        int id;
        // Lookup order is positiveButton, negativeButton, image. For example, a layout missing
        // only the image passes both button checks and then throws naming the image ID.
        missingId: {
            id = ResourceIds.positiveButton;
            MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = ResourceIds.negativeButton;
            MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = ResourceIds.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all three children are found.
            return new TwoButtonItemBinding((ConstraintLayout) rootView, positiveButton,
                    negativeButton, image);
        }
        // id holds the failed lookup's ID at this point, so the message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
