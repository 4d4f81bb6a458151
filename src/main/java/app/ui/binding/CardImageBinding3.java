/*
 * Wraps a card layout whose root is a BoomCardView, together with the ImageView found inside it,
 * so callers reach both through one object. inflate turns the layout resource into views and hands
 * the root to bind. bind looks up the image by ID, casts the root and returns the binding, or
 * throws if the image is not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.LayoutRes;
import ir.obredex.boom.view.BoomCardView;

public final class CardImageBinding3 implements ViewBinding {
    @NonNull
    private final BoomCardView root;

    @NonNull
    public final ImageView image;

    private CardImageBinding3(@NonNull BoomCardView root, @NonNull ImageView image) {
        this.root = root;
        this.image = image;
    }

    @Override
    @NonNull
    public BoomCardView getRoot() {
        return root;
    }

    @NonNull
    public static CardImageBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent but leaves attaching to the check below. When attachToParent is true, parent must
        // be non-null, because addView is called on it.
        View root = inflater.inflate(LayoutRes.cardImage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardImageBinding3 bind(@NonNull View rootView) {
        // Any missing view breaks out to the error thrown below.
        int id;
        // id holds the ID of the last lookup, so after a break it is the ID of the view that was
        // not found.
        missingId: {
            id = ResourceIds.icon;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The cast runs only after the image is found. A root that is not a BoomCardView
            // throws ClassCastException here rather than the missing-view error.
            return new CardImageBinding3((BoomCardView) rootView, image);
        }
        // getResourceName gives the package:type/entry form of the ID, which makes the message
        // readable instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
