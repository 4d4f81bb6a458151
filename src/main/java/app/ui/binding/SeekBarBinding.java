/*
 * Binds the seek-bar layout, a ConstraintLayout root with an AppCompatSeekBar and a TextView
 * label. inflate builds it from LayoutRes.seekBar, and bind finds the two children and sets root
 * and container to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SeekBarBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ConstraintLayout container;
    public final AppCompatSeekBar seekBar;
    public final TextView label;

    private SeekBarBinding(ConstraintLayout root, ConstraintLayout container, AppCompatSeekBar seekBar, TextView label) {
        this.root = root;
        this.container = container;
        this.seekBar = seekBar;
        this.label = label;
    }

    public static SeekBarBinding bind(View v) {
        // The root is cast before the lookups, so a root of another type fails with
        // ClassCastException even when both children exist.
        ConstraintLayout container = (ConstraintLayout) v;
        int i = ResourceIds.seekBar;
        AppCompatSeekBar seekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(v, ResourceIds.seekBar);
        if (seekBar != null) {
            // labelText is shared with other bindings; here it is searched only under v, and i
            // names it if it is absent.
            i = ResourceIds.labelText;
            TextView label = (TextView) ViewBindings.findChildViewById(v, ResourceIds.labelText);
            if (label != null) {
                return new SeekBarBinding(container, container, seekBar, label);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    /**
     * Adds the inflated view to viewGroup only when z is true, so a null viewGroup is allowed only
     * with z false.
     */
    public static SeekBarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutRes.seekBar, viewGroup, false);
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
