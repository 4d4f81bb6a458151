/*
 * Binds the card_section layout, a ConstraintLayout root holding a nested status frame and two
 * text views. The nested frame is wrapped by passing the found child to StatusFrameBinding.bind,
 * so that layout's own required views are checked during this bind too. inflate parses the layout
 * and delegates to bind. bind either returns a fully populated instance or throws an exception
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * A nested binding rather than a raw view; its getRoot is the child found under the
     * status_frame id.
     */
    @NonNull
    public final StatusFrameBinding statusFrame;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    private CardSectionBinding(@NonNull ConstraintLayout root,
            @NonNull StatusFrameBinding statusFrame, @NonNull TextView titleView,
            @NonNull TextView subtitleView) {
        this.root = root;
        this.statusFrame = statusFrame;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CardSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets the inflater derive layout params; attaching
        // happens below only on request.
        View root = inflater.inflate(LayoutRes.card_section, parent, false);
        if (attachToParent)  {
            // With attachToParent true, a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardSectionBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = ResourceIds.status_frame;
            // Fetched as a plain View because only the nested binding needs its concrete type.
            View statusFrame = ViewBindings.findChildViewById(rootView, id);
            if (statusFrame == null) {
                break missingId;
            }
            // If the nested frame lacks one of its own views, the nested bind throws with that
            // inner id before the title and subtitle are looked up; the break path below reports
            // only this layout's ids.
            StatusFrameBinding binding_statusFrame = StatusFrameBinding.bind(statusFrame);

            id = ResourceIds.section_title;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ResourceIds.section_subtitle;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            return new CardSectionBinding((ConstraintLayout) rootView, binding_statusFrame, titleView,
                    subtitleView);
        }
        // Reached only through a break, so id is the first of status_frame, section_title and
        // section_subtitle that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
