/*
 * Connects a PagerImageViewHolder to its item: binds ivImage, installs a click listener on the
 * root view that calls onRootClicked, and undoes both on unbind.
 */
package ir.obredex.presentation.poi.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.obredex.R;

public class PagerImageViewHolder_ViewBinding implements Unbinder {
    private PagerImageViewHolder target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View rootView;

    public PagerImageViewHolder_ViewBinding(final PagerImageViewHolder target, View source) {
        this.target = target;

        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        View rootView;
        rootView = Utils.findRequiredView(source, R.id.root, "method 'onRootClicked'");
        this.rootView = rootView;
        // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRootClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PagerImageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;

        // Removing the listener drops its reference to target, which the view would otherwise
        // keep.
        this.rootView.setOnClickListener(null);
        this.rootView = null;
    }
}
