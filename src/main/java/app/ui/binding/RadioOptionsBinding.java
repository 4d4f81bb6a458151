/*
 * Binds a ConstraintLayout screen section made of four buttons, three radio buttons, six text
 * views, four linear layouts, an icon, a progress bar, a guideline, a divider and three visibility
 * groups. bind resolves all 24 children one after another in a fixed order, and the first one not
 * found aborts the whole binding. Several fields are filled from ids whose names differ from the
 * field names, so a maintainer should go by bind's id-to-variable pairs, not by field names.
 * inflate creates the radioOptions layout, optionally attaches it to parent, and always returns
 * the result of bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutRes;
import app.res.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioOptionsBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts it to ConstraintLayout only after all 24 lookups succeed.
     */
    private final ConstraintLayout rootView;

    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    public final MaterialButton thirdButton;

    public final MaterialButton fourthButton;

    /**
     * A ConstraintLayout guideline child; it is bound and required like any other view, so
     * removing it from the layout makes bind throw.
     */
    public final Guideline guideline;

    /**
     * Typed as plain View, so the layout may use any view class for it; only its presence under
     * ResourceIds.divider is checked.
     */
    public final View divider;

    /**
     * Filled from ResourceIds.firstGroup. As a ConstraintLayout Group, setting its visibility
     * changes the visibility of the views it references.
     */
    public final Group groupNoActiveLink;

    /**
     * Filled from ResourceIds.secondGroup.
     */
    public final Group groupHasActiveLink;

    /**
     * Filled from ResourceIds.thirdGroup.
     */
    public final Group groupLoading;

    /**
     * Field order matches lookup order in bind, so llConnectionError follows icon.
     */
    public final LinearLayout firstLayout;

    /**
     * Filled from ResourceIds.secondLayout; firstLayout and thirdLayout likewise use the ids of
     * their own names.
     */
    public final LinearLayout secondLayout;

    public final LinearLayout thirdLayout;

    /**
     * Filled from ResourceIds.optionsIcon, not a generic icon id.
     */
    public final AppCompatImageView icon;

    /**
     * Filled from ResourceIds.fourthLayout.
     */
    public final LinearLayout llConnectionError;

    public final ProgressBar progressBar;

    /**
     * The three radio buttons come from ResourceIds.firstRadio, secondRadio and thirdRadio, in
     * that order.
     */
    public final AppCompatRadioButton radioBtnOption1;

    public final AppCompatRadioButton radioBtnOption2;

    public final AppCompatRadioButton radioBtnOption3;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    /**
     * Filled from ResourceIds.fourthText; it sits between thirdText and fifthText in the lookup
     * sequence.
     */
    public final TextView tvDescription;

    public final TextView fifthText;

    public final TextView sixthText;

    /**
     * The argument order in bind's return statement must match this parameter order. Many
     * neighbouring parameters share a type (four MaterialButtons, four LinearLayouts, six
     * TextViews), so swapping two of them would still compile but silently attach a field to the
     * wrong view.
     */
    private RadioOptionsBinding(
            ConstraintLayout rootView,
            MaterialButton firstButton,
            MaterialButton secondButton,
            MaterialButton thirdButton,
            MaterialButton fourthButton,
            Guideline guideline,
            View divider,
            Group groupNoActiveLink,
            Group groupHasActiveLink,
            Group groupLoading,
            LinearLayout firstLayout,
            LinearLayout secondLayout,
            LinearLayout thirdLayout,
            AppCompatImageView icon,
            LinearLayout llConnectionError,
            ProgressBar progressBar,
            AppCompatRadioButton radioBtnOption1,
            AppCompatRadioButton radioBtnOption2,
            AppCompatRadioButton radioBtnOption3,
            TextView firstText,
            TextView secondText,
            TextView thirdText,
            TextView tvDescription,
            TextView fifthText,
            TextView sixthText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.guideline = guideline;
        this.divider = divider;
        this.groupNoActiveLink = groupNoActiveLink;
        this.groupHasActiveLink = groupHasActiveLink;
        this.groupLoading = groupLoading;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.icon = icon;
        this.llConnectionError = llConnectionError;
        this.progressBar = progressBar;
        this.radioBtnOption1 = radioBtnOption1;
        this.radioBtnOption2 = radioBtnOption2;
        this.radioBtnOption3 = radioBtnOption3;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.tvDescription = tvDescription;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RadioOptionsBinding bind(View rootView) {
        // Every lookup writes its id here before searching, so after any failed check id names the
        // missing view. For example, if all views up to icon are found but the view under
        // ResourceIds.fourthLayout is absent, the loop of checks stops there and the exception
        // names fourthLayout. Views later in the sequence are then never looked up.
        int id;
        id = ResourceIds.firstButton;
        MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
        if (firstButton != null) {
            id = ResourceIds.secondButton;
            MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton != null) {
                id = ResourceIds.thirdButton;
                MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
                if (thirdButton != null) {
                    id = ResourceIds.fourthButton;
                    MaterialButton fourthButton = ViewBindings.findChildViewById(rootView, id);
                    if (fourthButton != null) {
                        id = ResourceIds.guideline;
                        Guideline guideline = ViewBindings.findChildViewById(rootView, id);
                        if (guideline != null) {
                            id = ResourceIds.divider;
                            View divider = ViewBindings.findChildViewById(rootView, id);
                            if (divider != null) {
                                // The three Group lookups use ids named by position, while the
                                // variables they fill carry other names.
                                id = ResourceIds.firstGroup;
                                Group groupNoActiveLink = ViewBindings.findChildViewById(rootView, id);
                                if (groupNoActiveLink != null) {
                                    id = ResourceIds.secondGroup;
                                    Group groupHasActiveLink = ViewBindings.findChildViewById(rootView, id);
                                    if (groupHasActiveLink != null) {
                                        id = ResourceIds.thirdGroup;
                                        Group groupLoading = ViewBindings.findChildViewById(rootView, id);
                                        if (groupLoading != null) {
                                            id = ResourceIds.firstLayout;
                                            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (firstLayout != null) {
                                                id = ResourceIds.secondLayout;
                                                LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (secondLayout != null) {
                                                    id = ResourceIds.thirdLayout;
                                                    LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (thirdLayout != null) {
                                                        id = ResourceIds.optionsIcon;
                                                        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
                                                        if (icon != null) {
                                                            id = ResourceIds.fourthLayout;
                                                            // The variable llConnectionError is filled from the
                                                            // fourthLayout id.
                                                            LinearLayout llConnectionError = ViewBindings.findChildViewById(rootView, id);
                                                            if (llConnectionError != null) {
                                                                id = ResourceIds.progressBar;
                                                                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                                                if (progressBar != null) {
                                                                    id = ResourceIds.firstRadio;
                                                                    AppCompatRadioButton radioBtnOption1 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (radioBtnOption1 != null) {
                                                                        id = ResourceIds.secondRadio;
                                                                        AppCompatRadioButton radioBtnOption2 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (radioBtnOption2 != null) {
                                                                            id = ResourceIds.thirdRadio;
                                                                            AppCompatRadioButton radioBtnOption3 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (radioBtnOption3 != null) {
                                                                                id = ResourceIds.firstText;
                                                                                TextView firstText = ViewBindings.findChildViewById(rootView, id);
                                                                                if (firstText != null) {
                                                                                    id = ResourceIds.secondText;
                                                                                    TextView secondText = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (secondText != null) {
                                                                                        id = ResourceIds.thirdText;
                                                                                        TextView thirdText = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (thirdText != null) {
                                                                                            id = ResourceIds.fourthText;
                                                                                            // The variable tvDescription is filled from the
                                                                                            // fourthText id.
                                                                                            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvDescription != null) {
                                                                                                id = ResourceIds.fifthText;
                                                                                                TextView fifthText = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (fifthText != null) {
                                                                                                    id = ResourceIds.sixthText;
                                                                                                    TextView sixthText = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (sixthText != null) {
                                                                                                        // Reached only when all 24 lookups returned non-null
                                                                                                        // views. A root that is not a ConstraintLayout
                                                                                                        // throws ClassCastException here.
                                                                                                        return new RadioOptionsBinding((ConstraintLayout) rootView,
                                                                                                                firstButton, secondButton, thirdButton,
                                                                                                                fourthButton, guideline, divider,
                                                                                                                groupNoActiveLink, groupHasActiveLink, groupLoading,
                                                                                                                firstLayout, secondLayout, thirdLayout, icon,
                                                                                                                llConnectionError, progressBar, radioBtnOption1,
                                                                                                                radioBtnOption2, radioBtnOption3, firstText, secondText,
                                                                                                                thirdText, tvDescription, fifthText, sixthText);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any one lookup failed; getResourceName gives the readable name of the id
        // left in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RadioOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // inflate is called with attachToRoot false, so the returned view is the layout root and
        // not parent; attaching is done below only if requested, and a null parent is then allowed
        // only with attachToParent false.
        View root = inflater.inflate(LayoutRes.radioOptions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
