/*
 * Binds GalleryPagerImageViewHolder.ivImage to the iv_image view of the item and releases it on
 * unbind.
 */
package ir.obredex.presentation.poi.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.obredex.R;

public class GalleryPagerImageViewHolder_ViewBinding implements Unbinder {
    private GalleryPagerImageViewHolder target;

    public GalleryPagerImageViewHolder_ViewBinding(GalleryPagerImageViewHolder target, View source) {
        this.target = target;

        // Throws if iv_image is absent or not an ImageView.
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        GalleryPagerImageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the exception above.
        this.target = null;

        target.ivImage = null;
    }
}
