/*
 * ButterKnife binding for HomeViewsHandler. It fills nineteen view fields from the home layout and
 * routes the clicks of seven views to handler methods. Each clickable view is found once, stored
 * in a private field, and given a debounced listener that calls the matching method on the target.
 * unbind clears the target, nulls every bound field, then detaches each stored listener, and a
 * second call throws.
 */
package ir.obredex.presentation.routing;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ir.obredex.R;
import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.boom.view.BoomCompassView;
import ir.obredex.boom.view.BoomFloatingActionButton;
import ir.obredex.presentation.airpollution.AirPollutionView;
import ir.obredex.presentation.home.MapScaleView;
import ir.obredex.publictransport.walk.WalkNavigationBottomView;

import butterknife.internal.Utils;

public class HomeViewsHandler_ViewBinding implements Unbinder {
  private HomeViewsHandler target;

  private View overviewButtonView;
  private View pickLocationButtonView;
  private View fabRecenterView;
  private View fabCompassView;
  private View fabCloseView;
  private View btnGoNavigationView;
  private View copyrightView;

  public HomeViewsHandler_ViewBinding(final HomeViewsHandler target, View source) {
    this.target = target;

    View view;
    // A required lookup throws at bind time if the id is missing, so a layout without this button
    // fails here rather than on first use.
    view = Utils.findRequiredView(source, R.id.btn_overview, "field 'overviewButton' and method 'onShowOverviewClicked'");
    target.overviewButton = Utils.castView(view, R.id.btn_overview, "field 'overviewButton'", Button.class);
    overviewButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowOverviewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pick_location, "field 'pickLocationButton' and method 'onPickLocationClicked'");
    target.pickLocationButton = Utils.castView(view, R.id.btn_pick_location, "field 'pickLocationButton'", Button.class);
    pickLocationButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPickLocationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_recenter, "field 'fabRecenter' and method 'onRecenterButtonClicked'");
    target.fabRecenter = Utils.castView(view, R.id.fab_recenter, "field 'fabRecenter'", BoomFloatingActionButton.class);
    fabRecenterView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecenterButtonClicked();
      }
    });
    // Views that take no clicks need only the typed lookup, which finds and casts in one step.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", ProgressBar.class);
    target.fabLayers = Utils.findRequiredViewAsType(source, R.id.fab_layers, "field 'fabLayers'", BoomFloatingActionButton.class);
    target.pin = Utils.findRequiredViewAsType(source, R.id.ivPinHead, "field 'pin'", ImageView.class);
    // pinShadow is stored as a plain View, so no cast is done.
    target.pinShadow = Utils.findRequiredView(source, R.id.ivPinShadow, "field 'pinShadow'");
    target.appToolbar = Utils.findRequiredViewAsType(source, R.id.app_toolbar, "field 'appToolbar'", AppToolbar.class);
    view = Utils.findRequiredView(source, R.id.fab_compass, "field 'fabCompass' and method 'onCompassClicked'");
    target.fabCompass = Utils.castView(view, R.id.fab_compass, "field 'fabCompass'", BoomCompassView.class);
    fabCompassView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompassClicked();
      }
    });
    // Stored as a plain View like pinShadow, with no cast.
    target.setMyLocationAsOrigin = Utils.findRequiredView(source, R.id.ctv_set_my_location_as_origin, "field 'setMyLocationAsOrigin'");
    view = Utils.findRequiredView(source, R.id.fab_close, "field 'fabClose' and method 'onFabCloseClicked'");
    // The found view is assigned directly, with no castView, because the fabClose field takes a
    // plain View.
    target.fabClose = view;
    fabCloseView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFabCloseClicked();
      }
    });
    // The ViewStub is bound as it is before inflation; once it is inflated it leaves the
    // hierarchy, but this field still points to the stub.
    target.stubPickLocationTooltip = Utils.findRequiredViewAsType(source, R.id.stub_pick_location_tooltip, "field 'stubPickLocationTooltip'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.btn_go_navigation, "field 'btnGoNavigation' and method 'onBtnGoNavigationClicked'");
    target.btnGoNavigation = Utils.castView(view, R.id.btn_go_navigation, "field 'btnGoNavigation'", Button.class);
    btnGoNavigationView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnGoNavigationClicked();
      }
    });
    target.btnLiveLocation = Utils.findRequiredViewAsType(source, R.id.btn_live_location, "field 'btnLiveLocation'", ExtendedFloatingActionButton.class);
    target.mapScaleView = Utils.findRequiredViewAsType(source, R.id.map_scale_view, "field 'mapScaleView'", MapScaleView.class);
    target.airPollutionView = Utils.findRequiredViewAsType(source, R.id.air_pollution_view, "field 'airPollutionView'", AirPollutionView.class);
    target.walkNavigationBottomView = Utils.findRequiredViewAsType(source, R.id.walk_navigation_info, "field 'walkNavigationBottomView'", WalkNavigationBottomView.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationView.class);
    target.tvDebugOverlay = Utils.findRequiredViewAsType(source, R.id.tv_debug_overlay, "field 'tvDebugOverlay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_copyright, "method 'onCopyrightClick'");
    copyrightView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopyrightClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeViewsHandler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overviewButton = null;
    target.pickLocationButton = null;
    target.fabRecenter = null;
    target.loadingView = null;
    target.fabLayers = null;
    target.pin = null;
    target.pinShadow = null;
    target.appToolbar = null;
    target.fabCompass = null;
    target.setMyLocationAsOrigin = null;
    target.fabClose = null;
    target.stubPickLocationTooltip = null;
    target.btnGoNavigation = null;
    target.btnLiveLocation = null;
    target.mapScaleView = null;
    target.airPollutionView = null;
    target.walkNavigationBottomView = null;
    target.bottomNavigation = null;
    target.tvDebugOverlay = null;

    // Listeners are removed after the fields are nulled; each anonymous listener holds the handler
    // through the final constructor parameter, so detaching them breaks the last link from these
    // views to it.
    overviewButtonView.setOnClickListener(null);
    overviewButtonView = null;
    pickLocationButtonView.setOnClickListener(null);
    pickLocationButtonView = null;
    fabRecenterView.setOnClickListener(null);
    fabRecenterView = null;
    fabCompassView.setOnClickListener(null);
    fabCompassView = null;
    fabCloseView.setOnClickListener(null);
    fabCloseView = null;
    btnGoNavigationView.setOnClickListener(null);
    btnGoNavigationView = null;
    copyrightView.setOnClickListener(null);
    copyrightView = null;
  }
}
