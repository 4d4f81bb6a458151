/*
 * Gathers a ConstraintLayout, an AppCompatRatingBar, five TextViews and a generic View from an
 * existing hierarchy. bind, the only factory, keeps the root as a plain View without casting and
 * looks up the eight children in declaration order. The first absent child stops the search and is
 * reported by resource name in a NullPointerException; otherwise every field is set non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class RatingBinding implements ViewBinding {
    private final View rootView;

    public final ConstraintLayout layout;

    public final AppCompatRatingBar ratingBar;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    public final TextView fifthText;

    /**
     * Typed only as View, so whatever class the layout uses for this id is accepted without a type
     * check.
     */
    public final View numericRatingBar;

    private RatingBinding(View rootView, ConstraintLayout layout, AppCompatRatingBar ratingBar,
            TextView firstText, TextView secondText, TextView thirdText, TextView fourthText,
            TextView fifthText, View numericRatingBar) {
        this.rootView = rootView;
        this.layout = layout;
        this.ratingBar = ratingBar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.numericRatingBar = numericRatingBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static RatingBinding bind(View rootView) {
        // Updated before each lookup so the throw below can name the first id that returned null.
        int id;
        missingId: {
            id = ResourceIds.ratingLayout;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }
            id = ResourceIds.ratingBar;
            // A view with this id that is not an AppCompatRatingBar causes ClassCastException at
            // this assignment, not the NullPointerException below.
            AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }
            id = ResourceIds.ratingFirstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }
            id = ResourceIds.ratingSecondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            id = ResourceIds.ratingThirdText;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }
            id = ResourceIds.ratingFourthText;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }
            id = ResourceIds.ratingFifthText;
            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }
            id = ResourceIds.numeric_rating_bar;
            // No narrowing cast applies here, so this lookup can fail only by returning null.
            View numericRatingBar = ViewBindings.findChildViewById(rootView, id);
            if (numericRatingBar == null) {
              break missingId;
            }

            // rootView is passed without a cast, so any root type is accepted as long as its
            // descendants contain all eight ids.
            return new RatingBinding(rootView, layout, ratingBar, firstText, secondText, thirdText, fourthText, fifthText, numericRatingBar);
        }
        // Runs only after a break; getResourceName turns the failing id into its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
