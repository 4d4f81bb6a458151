/*
 * ButterKnife binding for a gallery pager image holder: the constructor stores the holder and
 * fills its ivImage field from the item view, and unbind clears that field, throwing if it is
 * called again after the target was cleared.
 */
package ir.obredex.presentation.poi.gallery;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import ir.obredex.R;

import butterknife.internal.Utils;

public final class GalleryPagerImageViewHolder_ViewBinding implements Unbinder {

  private GalleryPagerImageViewHolder target;

  public GalleryPagerImageViewHolder_ViewBinding(GalleryPagerImageViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'",
        ImageView.class);
  }

  @Override
  public void unbind() {
    GalleryPagerImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
