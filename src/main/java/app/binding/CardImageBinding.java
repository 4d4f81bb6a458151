/*
 * Gives typed access to a card layout's frame, card and image views. inflate builds the layout
 * without attaching it, adds it to the parent only when asked, then passes it to bind. bind looks
 * up each child by id in a fixed order and either returns a binding holding all three or throws
 * naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ResourceIds;
import app.resource.ResourceIds2;

public final class CardImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView image;

    private CardImageBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frame,
            @NonNull CardView card, @NonNull ImageView image) {
        this.root = root;
        this.frame = frame;
        this.card = card;
        this.image = image;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CardImageBinding bind(@NonNull View rootView) {
        // Keeps the id under lookup, so an early exit still knows which view was absent: if frame
        // is found but card is not, id equals ResourceIds.card when the message is built.
        int id;
        // Leaves the block with the id of the first required view that is missing.
        missingId: {
            id = ResourceIds.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = ResourceIds.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = ResourceIds.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            return new CardImageBinding((ConstraintLayout) rootView, frame, card, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CardImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching is false lets the inflater give the root the parent's
        // layout params; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(ResourceIds2.card_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
