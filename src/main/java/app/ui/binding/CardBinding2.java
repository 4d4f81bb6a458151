/*
 * Wraps the card layout, whose root is a BoomCardView, and holds direct references to its seven
 * named child views. bind looks up each child by id in a fixed order and builds an instance only
 * when all seven are found. inflate creates the layout, optionally attaches it, then hands off to
 * bind. The constructor is private, so every instance has passed bind's checks and all its public
 * fields are non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.github.florent37.shapeofview.shapes.RoundRectView;

import ir.obredex.boom.view.BoomCardView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class CardBinding2 implements ViewBinding {
    /**
     * Kept as the cast root passed to bind; getRoot returns it without another lookup.
     */
    private final BoomCardView root;

    public final AppCompatImageView icon;

    public final AppCompatImageView image;

    public final ConstraintLayout content;

    public final RoundRectView shape;

    public final TextView title;

    public final TextView subtitle;

    public final TextView caption;

    private CardBinding2(BoomCardView root, AppCompatImageView icon, AppCompatImageView image,
                         ConstraintLayout content, RoundRectView shape, TextView title, TextView subtitle,
                         TextView caption) {
        this.root = root;
        this.icon = icon;
        this.image = image;
        this.content = content;
        this.shape = shape;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    /**
     * Binds given root to a new instance of {@link CardBinding2}.
     */
    public static CardBinding2 bind(View root) {
        // Holds the id of the lookup in progress, so that after a break the throw below can name
        // exactly the view that was absent.
        int id;
        missingId: {
            id = ResourceIds.cardIcon;
            // findChildViewById searches below root and returns null when no descendant has the
            // id; the cast throws ClassCastException if the found view has a different type.
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (icon == null) break missingId;
            id = ResourceIds.cardImage;
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (image == null) break missingId;
            id = ResourceIds.cardContent;
            ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (content == null) break missingId;
            id = ResourceIds.cardShape;
            RoundRectView shape = (RoundRectView) ViewBindings.findChildViewById(root, id);
            if (shape == null) break missingId;
            id = ResourceIds.cardTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(root, id);
            if (title == null) break missingId;
            id = ResourceIds.cardSubtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (subtitle == null) break missingId;
            id = ResourceIds.cardCaption;
            TextView caption = (TextView) ViewBindings.findChildViewById(root, id);
            if (caption == null) break missingId;
            // Reached only when all seven lookups succeeded; the root cast comes last, so a root
            // that is not a BoomCardView fails here with ClassCastException rather than a
            // missing-view error.
            return new CardBinding2((BoomCardView) root, icon, image, content, shape, title, subtitle,
                caption);
        }
        // Reached only through a break, so id is always assigned; for example, a missing caption
        // reports the resource name of cardCaption.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Inflates a new instance of {@link CardBinding2}.
     */
    public static CardBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing false lets root supply layout parameters without attaching; the view is added
        // below only on request, and a null root with attachToRoot true fails at addView.
        View view = inflater.inflate(LayoutRes.card, root, false);
        if (attachToRoot) root.addView(view);
        return bind(view);
    }

    /**
     * Returns the associated root view.
     */
    @Override
    public BoomCardView getRoot() {
        return root;
    }
}
