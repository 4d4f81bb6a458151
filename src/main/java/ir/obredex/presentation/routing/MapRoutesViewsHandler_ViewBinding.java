/*
 * Looks up the route list, the restriction-settings button and the navigation toolbar stub in a
 * view tree and assigns them to a MapRoutesViewsHandler. It also wires two click targets to that
 * handler's methods. The constructor does every lookup at once, and unbind reverses them. Unbind
 * may run only once: it nulls the stored target and throws IllegalStateException on a second call.
 */
package ir.obredex.presentation.routing;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.obredex.R;

public class MapRoutesViewsHandler_ViewBinding implements Unbinder {
  private MapRoutesViewsHandler target;

  /**
   * Kept so unbind can detach the click listener; the handler also receives this same view as
   * btnRestrictionSettings.
   */
  private View viewRestrictionSettings;

  private View viewMyLocation;

  public MapRoutesViewsHandler_ViewBinding(MapRoutesViewsHandler target, View source) {
    this.target = target;

    View view;
    target.rvRoutes = Utils.findRequiredViewAsType(source, R.id.rvRoutes, "field 'rvRoutes'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnRestrictionSettings, "field 'btnRestrictionSettings' and method 'openRestrictionSettingsDialog'");
    target.btnRestrictionSettings = view;
    viewRestrictionSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRestrictionSettingsDialog();
      }
    });
    target.stubNavigationToolbar = Utils.findRequiredViewAsType(source, R.id.stubNavigationToolbar, "field 'stubNavigationToolbar'", ViewStub.class);
    // The location view only gets a click listener and no handler field, so this binding holds the
    // only reference used to clear it.
    view = Utils.findRequiredView(source, R.id.myLocationView, "method 'onMyLocationClicked'");
    viewMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyLocationClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MapRoutesViewsHandler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRoutes = null;
    target.btnRestrictionSettings = null;
    target.stubNavigationToolbar = null;

    // Clearing the listeners drops the anonymous listeners, which capture the handler, from views
    // that may outlive this binding.
    viewRestrictionSettings.setOnClickListener(null);
    viewRestrictionSettings = null;
    viewMyLocation.setOnClickListener(null);
    viewMyLocation = null;
  }
}
