/*
 * Binds the card-radio layout, whose root is a BoomCardView, to four required children: a
 * MaterialButton, an AppCompatRadioButton and two TextViews. inflate creates the tree from
 * LayoutRes.cardRadio and passes its root to bind, which finds the children and builds an instance
 * whose fields never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.button.MaterialButton;

import ir.obredex.boom.view.BoomCardView;
import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardRadioBinding implements ViewBinding {
    private final BoomCardView root;

    public final MaterialButton button;
    public final AppCompatRadioButton radioButton;
    public final TextView titleView;
    public final TextView subtitleView;

    private CardRadioBinding(BoomCardView root, MaterialButton button, AppCompatRadioButton radioButton, TextView titleView, TextView subtitleView) {
        this.root = root;
        this.button = button;
        this.radioButton = radioButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Checks cardButton, cardRadioButton, cardTitle and labelText in that order, keeping the
     * current ID in i so the NullPointerException names the first one not found. labelText is also
     * looked up by other bindings, but here the search stays under v. The cast of v to
     * BoomCardView runs only after all four lookups succeed.
     */
    public static CardRadioBinding bind(View v) {
        int i = ResourceIds.cardButton;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(v, ResourceIds.cardButton);
        if (button != null) {
            i = ResourceIds.cardRadioButton;
            AppCompatRadioButton radioButton = (AppCompatRadioButton) ViewBindings.findChildViewById(v, ResourceIds.cardRadioButton);
            if (radioButton != null) {
                i = ResourceIds.cardTitle;
                TextView titleView = (TextView) ViewBindings.findChildViewById(v, ResourceIds.cardTitle);
                if (titleView != null) {
                    i = ResourceIds.labelText;
                    TextView subtitleView = (TextView) ViewBindings.findChildViewById(v, ResourceIds.labelText);
                    if (subtitleView != null) {
                        return new CardRadioBinding((BoomCardView) v, button, radioButton, titleView, subtitleView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    /**
     * Inflates without attaching and adds the view to viewGroup only when z is true, then binds. A
     * null viewGroup works only with z false, and then the root gets no LayoutParams from a
     * parent.
     */
    public static CardRadioBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutRes.cardRadio, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public BoomCardView getRoot() {
        return this.root;
    }
}
