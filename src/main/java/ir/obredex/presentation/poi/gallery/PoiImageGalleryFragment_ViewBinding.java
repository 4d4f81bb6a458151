/*
 * Binds the gallery fragment's views by id and connects the back button to onBackClicked through a
 * debouncing click listener. Each lookup is required, so a missing view or a wrong type fails at
 * bind time with a message naming the field or method. unbind undoes all of this and works once,
 * because it clears the target first and a second call throws IllegalStateException.
 */
package ir.obredex.presentation.poi.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import ir.obredex.R;

public class PoiImageGalleryFragment_ViewBinding implements Unbinder {
  private PoiImageGalleryFragment target;

  private View backView;

  public PoiImageGalleryFragment_ViewBinding(final PoiImageGalleryFragment target, View source) {
    this.target = target;

    View view;
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.poi_pager_indicator, "field 'pagerIndicator'", IndefinitePagerIndicator.class);
    target.flPagerIndicator = Utils.findRequiredView(source, R.id.fl_pager_indicator, "field 'flPagerIndicator'");
    target.rvImagesPager = Utils.findRequiredViewAsType(source, R.id.rv_images_pager, "field 'rvImagesPager'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    // Kept so that unbind can detach the click listener from the same view.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PoiImageGalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeated call fails the check above.
    this.target = null;

    target.pagerIndicator = null;
    target.flPagerIndicator = null;
    target.rvImagesPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
