/*
 * Holds typed references to the card_image layout: a ConstraintLayout root with a frame container,
 * a card and an image view inside it. A caller can call inflate, which parses the layout and
 * passes the result to bind, or can pass an already inflated view to bind directly. The
 * constructor is private and is called only from bind after all three lookups succeed, so every
 * instance has all its fields set. If a view is absent, bind throws instead, naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardImageBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final CardView imageCard;

    /**
     * Found under the image_view id, which LoginFormBinding also uses for its logo.
     */
    @NonNull
    public final ImageView imageView;

    private CardImageBinding2(@NonNull ConstraintLayout root,
            @NonNull FrameLayout imageContainer, @NonNull CardView imageCard,
            @NonNull ImageView imageView) {
        this.root = root;
        this.imageContainer = imageContainer;
        this.imageCard = imageCard;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CardImageBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed even though attachToRoot is false, so the inflater can build layout
        // params suited to that parent; attaching is done separately below.
        View root = inflater.inflate(LayoutRes.card_image, parent, false);
        if (attachToParent)  {
            // If attachToParent is true and parent is null, this throws NullPointerException, so
            // attaching needs a real parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardImageBinding2 bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // A failed lookup breaks out of this labeled block while id still holds the missing view's
        // id; reaching the return means every lookup succeeded.
        missingId: {
            id = ResourceIds.image_container;
            FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }

            id = ResourceIds.image_card;
            CardView imageCard = ViewBindings.findChildViewById(rootView, id);
            if (imageCard == null) {
                break missingId;
            }

            id = ResourceIds.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view given to bind is not a
            // ConstraintLayout.
            return new CardImageBinding2((ConstraintLayout) rootView, imageContainer, imageCard,
                    imageView);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message,
        // and throws Resources.NotFoundException if the root's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
