/*
 * Connects PagerImageViewHolder's ButterKnife bindings. It finds iv_image and root in the source
 * view and fails if either is missing. Root clicks go through a debouncing listener to
 * onRootClicked, and unbind undoes all of this exactly once.
 */
package ir.obredex.presentation.poi.details;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import ir.obredex.R;

public class PagerImageViewHolder_ViewBinding implements Unbinder {
    private PagerImageViewHolder target;

    private View rootView;

    public PagerImageViewHolder_ViewBinding(final PagerImageViewHolder target, View source) {
        this.target = target;

        target.ivImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        rootView = butterknife.internal.Utils.findRequiredView(source, R.id.root, "method 'onRootClicked'");
        rootView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRootClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PagerImageViewHolder target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;

        // Removing the listener releases the anonymous listener's hold on target.
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
