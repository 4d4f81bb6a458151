/*
 * Holds typed references to the twelve child views of a card layout whose root is a BoomCardView,
 * so callers can reach them without repeated id lookups. inflate builds the layout from
 * LayoutRes.cardDetail and hands the result to bind. bind looks up every child in a fixed order
 * and either returns a fully populated instance or throws. Every reference is final and set once
 * in the private constructor, so an instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.boom.view.BoomCardView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class CardDetailBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type is narrowed to BoomCardView so
     * callers need no cast.
     */
    private final BoomCardView rootView;

    public final TextView titleText;

    public final Barrier barrier;

    public final Group group;

    public final AppCompatImageView firstIcon;

    public final AppCompatImageView secondIcon;

    public final ProgressBar progressBar;

    public final ConstraintLayout layout;

    public final TextView subtitleText;

    public final AppCompatTextView valueText;

    public final TextView firstDetail;

    public final TextView secondDetail;

    /**
     * Looked up with ResourceIds.titleLabel, the same id constant ImageTextRowBinding uses for its
     * title, rather than a card-specific id.
     */
    public final TextView thirdDetail;

    private CardDetailBinding(BoomCardView rootView, TextView titleText, Barrier barrier,
            Group group, AppCompatImageView firstIcon, AppCompatImageView secondIcon,
            ProgressBar progressBar, ConstraintLayout layout, TextView subtitleText,
            AppCompatTextView valueText, TextView firstDetail, TextView secondDetail,
            TextView thirdDetail) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.barrier = barrier;
        this.group = group;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.progressBar = progressBar;
        this.layout = layout;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.firstDetail = firstDetail;
        this.secondDetail = secondDetail;
        this.thirdDetail = thirdDetail;
    }

    @Override
    public BoomCardView getRoot() {
        return rootView;
    }

    public static CardDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, then adds the view by hand.
        // Inflating attached would return the parent instead of the layout's own top view, and
        // bind needs that top view for its cast and lookups. When attachToParent is true, parent
        // must not be null, or addView throws.
        View root = inflater.inflate(LayoutRes.cardDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardDetailBinding bind(View rootView) {
        // Set to the id being looked up before each lookup, so that after a break out of the
        // labeled block the exception below names exactly the first missing view.
        int id;
        missingId: {
            id = ResourceIds.cardTitleText;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself, and returns null when nothing matches. A view that has the id but is of
            // another type fails with ClassCastException at this assignment instead of reaching
            // the null check.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = ResourceIds.cardBarrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }
            id = ResourceIds.cardGroup;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }
            id = ResourceIds.cardFirstIcon;
            AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }
            id = ResourceIds.cardSecondIcon;
            AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }
            id = ResourceIds.cardProgressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = ResourceIds.cardLayout;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }
            id = ResourceIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = ResourceIds.cardValueText;
            AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = ResourceIds.cardFirstDetail;
            TextView firstDetail = ViewBindings.findChildViewById(rootView, id);
            if (firstDetail == null) {
                break missingId;
            }
            id = ResourceIds.cardSecondDetail;
            TextView secondDetail = ViewBindings.findChildViewById(rootView, id);
            if (secondDetail == null) {
                break missingId;
            }
            id = ResourceIds.titleLabel;
            TextView thirdDetail = ViewBindings.findChildViewById(rootView, id);
            if (thirdDetail == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a BoomCardView, even when
            // every child was found.
            return new CardDetailBinding((BoomCardView) rootView, titleText, barrier, group, firstIcon, secondIcon, progressBar, layout, subtitleText, valueText, firstDetail, secondDetail, thirdDetail);
        }
        // Reached only through a break, with id still holding the lookup that failed;
        // getResourceName turns that number into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
