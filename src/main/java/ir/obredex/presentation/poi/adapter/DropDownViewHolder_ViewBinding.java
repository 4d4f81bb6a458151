/*
 * Wires a DropDownViewHolder's two text fields to views found in the row, and clears them again on
 * unbind.
 */
package ir.obredex.presentation.poi.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.obredex.R;
import ir.obredex.presentation.widgets.TextVisualView;

public class DropDownViewHolder_ViewBinding implements Unbinder {
    private DropDownViewHolder target;

    public DropDownViewHolder_ViewBinding(DropDownViewHolder target, View source) {
        this.target = target;

        // Throws when the id is absent or of another type; the quoted label names the field in the
        // error.
        target.ttvRight = Utils.findRequiredViewAsType(source, R.id.ttv_right, "field 'ttvRight'", TextVisualView.class);
        target.ttvLeft = Utils.findRequiredViewAsType(source, R.id.ttv_left, "field 'ttvLeft'", TextVisualView.class);
    }

    @Override
    public void unbind() {
        DropDownViewHolder target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ttvRight = null;
        target.ttvLeft = null;
    }
}
