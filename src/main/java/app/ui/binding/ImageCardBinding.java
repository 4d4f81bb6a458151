/*
 * Collects four ImageViews, a ConstraintLayout and five TextViews from an already inflated
 * hierarchy into final public fields. There is no inflate method, and the root is stored as a
 * plain View without a cast. As a result, bind accepts any root type as long as all ten children
 * sit beneath it. bind looks the children up in declaration order and stops at the first missing
 * one, reporting it by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ImageCardBinding implements ViewBinding {
    /**
     * Typed as View, so getRoot returns View, and callers that need a specific container type must
     * cast it themselves.
     */
    private final View rootView;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final ImageView thirdImage;

    public final ImageView fourthImage;

    public final ConstraintLayout layout;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    public final TextView fifthText;

    private ImageCardBinding(View rootView, ImageView firstImage, ImageView secondImage,
            ImageView thirdImage, ImageView fourthImage, ConstraintLayout layout,
            TextView firstText, TextView secondText, TextView thirdText, TextView fourthText,
            TextView fifthText) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.layout = layout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ImageCardBinding bind(View rootView) {
        // Holds the id of the current lookup; a break leaves it set to the first id not found,
        // which the throw below reports.
        int id;
        missingId: {
            id = ResourceIds.imageCardFirstImage;
            // Each lookup searches only the descendants of rootView and returns null on a miss. A
            // root that is not a ViewGroup finds nothing, so bind then fails on this first id. A
            // match of the wrong class throws ClassCastException at the assignment.
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }
            id = ResourceIds.imageCardSecondImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }
            id = ResourceIds.imageCardThirdImage;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }
            id = ResourceIds.imageCardFourthImage;
            ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
            if (fourthImage == null) {
                break missingId;
            }
            id = ResourceIds.imageCardLayout;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }
            id = ResourceIds.imageCardFirstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }
            id = ResourceIds.imageCardSecondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            id = ResourceIds.imageCardThirdText;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }
            id = ResourceIds.imageCardFourthText;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }
            id = ResourceIds.imageCardFifthText;
            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }
            // rootView is passed through unchanged, so no cast can fail at construction; all
            // eleven arguments are non-null by the checks above.
            return new ImageCardBinding(rootView, firstImage, secondImage, thirdImage, fourthImage, layout, firstText, secondText, thirdText, fourthText, fifthText);
        }
        // Runs only after a break. For example, if the hierarchy lacks the fourth text view, id
        // equals ResourceIds.imageCardFourthText and its resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
