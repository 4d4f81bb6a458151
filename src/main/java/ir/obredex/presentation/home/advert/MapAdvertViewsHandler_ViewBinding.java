/*
 * Finds the five views a MapAdvertViewsHandler needs by id in source and stores them on the
 * handler's fields: the overlay frame, the expandable banner, the banner image, its close image
 * and the banner card. Each lookup throws if the id is missing or the view has another type, so
 * source must already contain the inflated advert layout.
 */
package ir.obredex.presentation.home.advert;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;

import ir.obredex.R;
import ir.obredex.boom.view.advert.ExpandableAdvertBanner;

import butterknife.internal.Utils;

public final class MapAdvertViewsHandler_ViewBinding implements Unbinder {
  private MapAdvertViewsHandler target;

  public MapAdvertViewsHandler_ViewBinding(MapAdvertViewsHandler target, View source) {
    this.target = target;

    target.overlayView = Utils.findRequiredViewAsType(source, R.id.fl_ad_overlay, "field 'overlayView'", FrameLayout.class);
    target.expandableAdvertBanner = Utils.findRequiredViewAsType(source, R.id.expandable_advert_banner, "field 'expandableAdvertBanner'", ExpandableAdvertBanner.class);
    target.ivAdvertBanner = Utils.findRequiredViewAsType(source, R.id.ivAdvertBanner, "field 'ivAdvertBanner'", ImageView.class);
    target.ivAdvertBannerClose = Utils.findRequiredViewAsType(source, R.id.ad_banner_close, "field 'ivAdvertBannerClose'", ImageView.class);
    target.cvAdvertBanner = Utils.findRequiredViewAsType(source, R.id.cvAdvertBanner, "field 'cvAdvertBanner'", MaterialCardView.class);
  }

  @Override
  public void unbind() {
    MapAdvertViewsHandler target = this.target;
    // Unbinding twice throws. After the first call the handler's view fields are null and must not
    // be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overlayView = null;
    target.expandableAdvertBanner = null;
    target.ivAdvertBanner = null;
    target.ivAdvertBannerClose = null;
    target.cvAdvertBanner = null;
  }
}
