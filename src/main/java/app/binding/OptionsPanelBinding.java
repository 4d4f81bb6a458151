/*
 * Binds an options panel under a ConstraintLayout root: four buttons, three radio buttons, six
 * labels, a guideline, a divider, three Groups, four LinearLayouts, an icon and a progress bar.
 * bind resolves these 24 children one by one in declaration order. It leaves the labelled block at
 * the first child that is absent and throws with that view's resource name. Only when every lookup
 * succeeds does it cast the root and call the constructor. inflate builds the layout unattached,
 * attaches it through addView when asked and then binds it, so a layout missing any child fails at
 * inflate too.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resource.ResourceIds;
import app.resource.ResourceIds2;

public final class OptionsPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * The four buttons are resolved first, from first to fourth, so an absent button is reported
     * ahead of any other absent view.
     */
    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final MaterialButton thirdButton;

    @NonNull
    public final MaterialButton fourthButton;

    /**
     * A ConstraintLayout Guideline, found like the other children; it takes part only in layout,
     * as an anchor for constraints.
     */
    @NonNull
    public final Guideline guideline;

    /**
     * Found through ResourceIds.line rather than through an id matching the field name; renaming
     * either side must keep the two paired.
     */
    @NonNull
    public final View divider;

    /**
     * Groups apply visibility changes to the views they reference, so toggling one may hide
     * several of the fields below at once.
     */
    @NonNull
    public final Group groupOne;

    @NonNull
    public final Group groupTwo;

    @NonNull
    public final Group groupThree;

    /**
     * layoutOne to layoutThree are looked up before icon and layoutFour after it; that order, not
     * the field names, decides which absent id is reported.
     */
    @NonNull
    public final LinearLayout layoutOne;

    @NonNull
    public final LinearLayout layoutTwo;

    @NonNull
    public final LinearLayout layoutThree;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final LinearLayout layoutFour;

    /**
     * A ProgressBar, required like the rest; bind fails if the layout has no view under the
     * progress id.
     */
    @NonNull
    public final ProgressBar progress;

    /**
     * Three AppCompatRadioButtons held as separate fields; this class does not link them to each
     * other.
     */
    @NonNull
    public final AppCompatRadioButton radioOne;

    @NonNull
    public final AppCompatRadioButton radioTwo;

    @NonNull
    public final AppCompatRadioButton radioThree;

    /**
     * labelOne to labelFour use the ids label_one to label_four, while labelFive and labelSix use
     * the heading and footer_label ids.
     */
    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final TextView labelSix;

    /**
     * Only reached from bind after every lookup succeeds, so each argument is non-null. The
     * argument order must match both the field assignments and the call in bind: several
     * parameters share a type, so a swap would still compile.
     */
    private OptionsPanelBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton firstButton,
            @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton,
            @NonNull MaterialButton fourthButton, @NonNull Guideline guideline,
            @NonNull View divider, @NonNull Group groupOne, @NonNull Group groupTwo,
            @NonNull Group groupThree, @NonNull LinearLayout layoutOne,
            @NonNull LinearLayout layoutTwo, @NonNull LinearLayout layoutThree,
            @NonNull AppCompatImageView icon, @NonNull LinearLayout layoutFour,
            @NonNull ProgressBar progress, @NonNull AppCompatRadioButton radioOne,
            @NonNull AppCompatRadioButton radioTwo, @NonNull AppCompatRadioButton radioThree,
            @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
            @NonNull TextView labelFour, @NonNull TextView labelFive, @NonNull TextView labelSix) {
        // Assignments only; the binding keeps references to the views and does not change them.
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.guideline = guideline;
        this.divider = divider;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.groupThree = groupThree;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.icon = icon;
        this.layoutFour = layoutFour;
        this.progress = progress;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static OptionsPanelBinding bind(@NonNull View rootView) {
        // id holds the id of the lookup in progress. When a view is absent, the break leaves id
        // set, so the message below names that view. For example, with firstButton present and
        // secondButton absent, the message carries second_button's resource name.
        int id;
        // Leaves the block with the id of the first required view that is missing.
        missingId: {
            id = ResourceIds.first_button;
            MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ResourceIds.second_button;
            MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ResourceIds.third_button;
            MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = ResourceIds.fourth_button;
            MaterialButton fourthButton = ViewBindings.findChildViewById(rootView, id);
            if (fourthButton == null) {
                break missingId;
            }

            id = ResourceIds.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = ResourceIds.line;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ResourceIds.group_one;
            Group groupOne = ViewBindings.findChildViewById(rootView, id);
            if (groupOne == null) {
                break missingId;
            }

            id = ResourceIds.group_two;
            Group groupTwo = ViewBindings.findChildViewById(rootView, id);
            if (groupTwo == null) {
                break missingId;
            }

            id = ResourceIds.group_three;
            Group groupThree = ViewBindings.findChildViewById(rootView, id);
            if (groupThree == null) {
                break missingId;
            }

            id = ResourceIds.layout_one;
            LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
            if (layoutOne == null) {
                break missingId;
            }

            id = ResourceIds.layout_two;
            LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (layoutTwo == null) {
                break missingId;
            }

            id = ResourceIds.layout_three;
            LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
            if (layoutThree == null) {
                break missingId;
            }

            id = ResourceIds.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ResourceIds.layout_four;
            LinearLayout layoutFour = ViewBindings.findChildViewById(rootView, id);
            if (layoutFour == null) {
                break missingId;
            }

            id = ResourceIds.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = ResourceIds.radio_one;
            AppCompatRadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
            if (radioOne == null) {
                break missingId;
            }

            id = ResourceIds.radio_two;
            AppCompatRadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
            if (radioTwo == null) {
                break missingId;
            }

            id = ResourceIds.radio_three;
            AppCompatRadioButton radioThree = ViewBindings.findChildViewById(rootView, id);
            if (radioThree == null) {
                break missingId;
            }

            id = ResourceIds.label_one;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = ResourceIds.label_two;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = ResourceIds.label_three;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = ResourceIds.label_four;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = ResourceIds.heading;
            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            id = ResourceIds.footer_label;
            TextView labelSix = ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) {
                break missingId;
            }

            // The root cast comes last, so a root of another type raises a ClassCastException only
            // after all 24 children are found.
            return new OptionsPanelBinding((ConstraintLayout) rootView, firstButton, secondButton,
                    thirdButton, fourthButton, guideline, divider, groupOne, groupTwo, groupThree,
                    layoutOne, layoutTwo, layoutThree, icon, layoutFour, progress, radioOne,
                    radioTwo, radioThree, labelOne, labelTwo, labelThree, labelFour, labelFive,
                    labelSix);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the exception
        // reports which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OptionsPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only; attaching is done by addView so that bind
        // always receives the inflated root, not the parent.
        View root = inflater.inflate(ResourceIds2.options_panel, parent, false);
        // With attachToParent true the parent must be non-null, as addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
