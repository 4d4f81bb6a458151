/*
 * Turns an inflated row layout into typed references to its two images, its barrier and its three
 * text views. inflate builds the view from the savedPlaceNameRow layout and passes the root to
 * bind. bind looks up each child by resource id in a fixed order. It either returns an instance
 * with every field filled or throws naming the first id it could not find. The constructor is
 * private and called only from bind, which rejects any null child, so no field of a built instance
 * is null.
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

public final class ImageTextBinding6 implements ViewBinding {
    /**
     * Kept private and returned by getRoot. bind casts the root to ConstraintLayout only after all
     * six children are found, so a root of another type fails there with ClassCastException rather
     * than earlier.
     */
    private final ConstraintLayout rootView;

    public final AppCompatImageView startImage;

    public final AppCompatImageView endImage;

    public final Barrier barrier;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView valueText;

    private ImageTextBinding6(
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

    public static ImageTextBinding6 bind(View rootView) {
        // id is reassigned before each lookup, so whenever a null check fails, control drops to
        // the throw with id set to the view that was not found. For example, if startImage is
        // found but endImage is not, id equals ResourceIds.endImage when the message is built.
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
                                return new ImageTextBinding6((ConstraintLayout) rootView, startImage, endImage,
                                        barrier, titleText, subtitleText, valueText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the numeric id into its
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ImageTextBinding6 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the new root rather than parent, while
        // still using parent for layout parameters; attaching is done separately below. parent may
        // be null when attachToParent is false.
        View root = inflater.inflate(LayoutRes.savedPlaceNameRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
