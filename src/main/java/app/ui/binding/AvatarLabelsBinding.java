package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for an avatar row with a divider, a badge and six labels. firstText to sixthText map to
 * avatarText1 to avatarText6 in that order.
 */
public final class AvatarLabelsBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ShapeableImageView avatar;
    public final View divider;
    public final ImageView badge;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;

    private AvatarLabelsBinding(ConstraintLayout root, ShapeableImageView avatar, View divider, ImageView badge, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText) {
        this.root = root;
        this.avatar = avatar;
        this.divider = divider;
        this.badge = badge;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    /**
     * Nine required lookups. i always holds the ID being checked, so the exception names the first
     * missing view. The ConstraintLayout cast of v happens only after all of them succeed.
     */
    public static AvatarLabelsBinding bind(View v) {
        int i = ResourceIds.avatarImage;
        ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(v, ResourceIds.avatarImage);
        if (avatar != null) {
            i = ResourceIds.avatarDivider;
            // divider is kept as a plain View with no cast, so any view type under avatarDivider
            // is accepted.
            View divider = ViewBindings.findChildViewById(v, ResourceIds.avatarDivider);
            if (divider != null) {
                i = ResourceIds.avatarBadge;
                ImageView badge = (ImageView) ViewBindings.findChildViewById(v, ResourceIds.avatarBadge);
                if (badge != null) {
                    i = ResourceIds.avatarText1;
                    TextView firstText = (TextView) ViewBindings.findChildViewById(v, ResourceIds.avatarText1);
                    if (firstText != null) {
                        i = ResourceIds.avatarText2;
                        TextView secondText = (TextView) ViewBindings.findChildViewById(v, ResourceIds.avatarText2);
                        if (secondText != null) {
                            i = ResourceIds.avatarText3;
                            TextView thirdText = (TextView) ViewBindings.findChildViewById(v, ResourceIds.avatarText3);
                            if (thirdText != null) {
                                i = ResourceIds.avatarText4;
                                TextView fourthText = (TextView) ViewBindings.findChildViewById(v, ResourceIds.avatarText4);
                                if (fourthText != null) {
                                    i = ResourceIds.avatarText5;
                                    TextView fifthText = (TextView) ViewBindings.findChildViewById(v, ResourceIds.avatarText5);
                                    if (fifthText != null) {
                                        i = ResourceIds.avatarText6;
                                        TextView sixthText = (TextView) ViewBindings.findChildViewById(v, ResourceIds.avatarText6);
                                        if (sixthText != null) {
                                            // The six TextView arguments must stay in avatarText1
                                            // to avatarText6 order. A swap compiles and shows text
                                            // in the wrong label.
                                            return new AvatarLabelsBinding((ConstraintLayout) v, avatar, divider, badge, firstText, secondText, thirdText, fourthText, fifthText, sixthText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    /**
     * viewGroup may be null only when z is false; otherwise addView throws NullPointerException.
     */
    public static AvatarLabelsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutRes.avatarLabels, viewGroup, false);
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
