package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the image-and-text layout. root and container are the same ConstraintLayout, passed
 * twice at construction.
 */
public final class ImageTextBinding4 implements ViewBinding {
    private final ConstraintLayout root;

    public final ConstraintLayout container;
    public final AppCompatImageView imageStart;
    public final AppCompatImageView imageEnd;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView captionView;

    private ImageTextBinding4(ConstraintLayout root, ConstraintLayout container, AppCompatImageView imageStart, AppCompatImageView imageEnd, TextView titleView, TextView subtitleView, TextView captionView) {
        this.root = root;
        this.container = container;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
    }

    /**
     * v is cast before any lookup, so a root of another type throws ClassCastException even when
     * every child exists. The first null child ends the chain, and its ID, held in i, goes into
     * the exception message.
     */
    public static ImageTextBinding4 bind(View v) {
        ConstraintLayout container = (ConstraintLayout) v;
        int i = ResourceIds.imageTextStartImage;
        AppCompatImageView imageStart = (AppCompatImageView) ViewBindings.findChildViewById(v, ResourceIds.imageTextStartImage);
        if (imageStart != null) {
            i = ResourceIds.imageTextEndImage;
            AppCompatImageView imageEnd = (AppCompatImageView) ViewBindings.findChildViewById(v, ResourceIds.imageTextEndImage);
            if (imageEnd != null) {
                i = ResourceIds.imageTextTitle;
                TextView titleView = (TextView) ViewBindings.findChildViewById(v, ResourceIds.imageTextTitle);
                if (titleView != null) {
                    i = ResourceIds.imageTextSubtitle;
                    TextView subtitleView = (TextView) ViewBindings.findChildViewById(v, ResourceIds.imageTextSubtitle);
                    if (subtitleView != null) {
                        // labelText is also read by CardRadioBinding and SeekBarBinding. In this
                        // layout it must still resolve to a TextView, or the cast throws.
                        i = ResourceIds.labelText;
                        TextView captionView = (TextView) ViewBindings.findChildViewById(v, ResourceIds.labelText);
                        if (captionView != null) {
                            return new ImageTextBinding4(container, container, imageStart, imageEnd, titleView, subtitleView, captionView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    /**
     * Passing the parent with attachToRoot false still gives the new view layout params from
     * viewGroup. It is attached by hand only when z is true. viewGroup may be null only if z is
     * false; otherwise addView throws NullPointerException.
     */
    public static ImageTextBinding4 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutRes.imageText, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
