/*
 * Binds the boom_card layout to typed fields. The root is a BoomCardView, with two ImageView
 * children and one TextView child. inflate builds the layout and hands the root to bind. bind
 * finds each required child once, so the fields can be used afterwards with no further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.obredex.boom.view.BoomCardView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class BoomCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final BoomCardView rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView photo;

    @NonNull
    public final TextView captionText;

    /**
     * Only bind calls this constructor, and only after every lookup returned a view, so none of
     * the fields is ever null.
     */
    private BoomCardBinding(
            @NonNull BoomCardView rootView,
            @NonNull ImageView iconImage,
            @NonNull ImageView photo,
            @NonNull TextView captionText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.photo = photo;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public BoomCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static BoomCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent and attachToRoot false, the inflater builds the root's layout params from
        // the parent but does not attach it. The addView below then attaches the root with those
        // params, so the parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(LayoutRes.boom_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoomCardBinding bind(@NonNull View rootView) {
        // viewId is set before each lookup, so it always holds the ID tried last. If the photo
        // lookup returns null, viewId is still boom_card_photo, and the exception at the end names
        // that ID.
        int viewId;
        viewId = ResourceIds.boom_card_icon;
        ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (iconImage != null) {
            viewId = ResourceIds.boom_card_photo;
            ImageView photo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (photo != null) {
                viewId = ResourceIds.boom_card_caption;
                TextView captionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                if (captionText != null) {
                    // The root cast throws ClassCastException when bind gets a root that is not a
                    // BoomCardView.
                    return new BoomCardBinding((BoomCardView) rootView, iconImage, photo, captionText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
