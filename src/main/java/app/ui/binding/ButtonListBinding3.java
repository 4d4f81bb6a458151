/*
 * Binds the button_list3 layout, a ConstraintLayout holding a divider, a MaterialButton, a
 * RecyclerView and a label. inflate creates the views and always routes them through bind, which
 * checks the four children in that order. bind throws a NullPointerException naming the first
 * absent child, and the resulting fields are fixed for the binding's life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonListBinding3 implements ViewBinding {
    public static ButtonListBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachment is done by addView below, so bind
        // sees the view the same way whether or not it was attached.
        View view = inflater.inflate(LayoutRes.button_list3, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return ButtonListBinding3.bind(view);
    }

    public final View divider;

    public final MaterialButton button;

    public final RecyclerView list;

    public final TextView label;


    private final ConstraintLayout root;
    @Override
    public final ConstraintLayout getRoot() {
        return this.root;
    }


    private ButtonListBinding3(ConstraintLayout root, View divider, MaterialButton button, RecyclerView list, TextView label) {
        this.root = root;
        this.divider = divider;
        this.button = button;
        this.list = list;
        this.label = label;
    }

    public static ButtonListBinding3 bind(View rootView) {
        // The order of checks decides which id is reported: with divider and button present but no
        // list_recycler, id ends as list_recycler and the message names it.
        int id = ResourceIds.list_divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if(divider != null) {
            id = ResourceIds.list_button;
            MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if(button != null) {
                id = ResourceIds.list_recycler;
                RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if(list != null) {
                    id = ResourceIds.list_label;
                    TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if(label != null) {
                        // The ConstraintLayout cast comes last, so a root of another type fails
                        // here with ClassCastException rather than a missing-view message.
                        return new ButtonListBinding3((ConstraintLayout) rootView, divider, button, list, label);
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
