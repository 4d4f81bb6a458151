/*
 * Holds typed references to a ConstraintLayout row that is inflated from the imageTextGroup
 * layout. bind looks up the same six ResourceIds, in the same order, as ImageTextBinding6. It
 * either builds an instance with every field set or throws for the first id it cannot find.
 * inflate only adds the root to parent when asked, then hands that root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextGroupBinding implements ViewBinding {
    /**
     * Exposed through getRoot. The cast to ConstraintLayout in bind happens only once every child
     * lookup has succeeded.
     */
    private final ConstraintLayout rootView;

    public final AppCompatImageView startImage;

    public final AppCompatImageView endImage;

    public final Barrier barrier;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView valueText;

    private ImageTextGroupBinding(
            ConstraintLayout rootView,
            AppCompatImageView startImage,
            AppCompatImageView endImage,
            Barrier barrier,
            TextView titleText,
            TextView subtitleText,
            TextView valueText) {
        this.rootView = rootView;
        this.startImage = startImage;
        this.endImage = endImage;
        this.barrier = barrier;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImageTextGroupBinding bind(View rootView) {
        // Each lookup first stores its id here, so a failed null check leaves id naming the
        // missing view. For example, a layout without a barrier child throws with
        // ResourceIds.barrier's name, even though both images were already found.
        int id;
        id = ResourceIds.startImage;
        AppCompatImageView startImage = ViewBindings.findChildViewById(rootView, id);
        if (startImage != null) {
            id = ResourceIds.endImage;
            AppCompatImageView endImage = ViewBindings.findChildViewById(rootView, id);
            if (endImage != null) {
                id = ResourceIds.barrier;
                Barrier barrier = ViewBindings.findChildViewById(rootView, id);
                if (barrier != null) {
                    id = ResourceIds.titleText;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = ResourceIds.subtitleText;
                        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            id = ResourceIds.valueText;
                            TextView valueText = ViewBindings.findChildViewById(rootView, id);
                            if (valueText != null) {
                                // All six lookups succeeded; a root that is not a ConstraintLayout
                                // throws ClassCastException here.
                                return new ImageTextGroupBinding((ConstraintLayout) rootView, startImage, endImage,
                                        barrier, titleText, subtitleText, valueText);
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null; the message carries the full resource name
        // of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ImageTextGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so that root, and not parent, is returned and bound; if
        // attachToParent is true, parent must not be null or addView throws.
        View root = inflater.inflate(LayoutRes.imageTextGroup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
