/*
 * Binds MainActivity's map, loading indicators, drawer, navigation drawer stub, root coordinator,
 * floating buttons, overview button and the navigation-options and air-pollution views from the
 * activity's view tree, and nulls every one in unbind. All twelve lookups are required, so the
 * constructor throws IllegalStateException at the first id the layout lacks.
 */
package ir.weldazo;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;

import ir.obredex.presentation.airpollution.AirPollutionView;
import ir.obredex.presentation.custom.NavigationOptionsView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, 2131362694, "field 'mapView'", MapView.class);
    // Uses the same loading id that NavigationActivity_ViewBinding binds, so both layouts share
    // that indicator id.
    target.loading = Utils.findRequiredViewAsType(source, 2131362660, "field 'loading'", ProgressBar.class);
    // fabLayers and deepLinkLoading are bound untyped as plain View, so only their presence is
    // checked.
    target.fabLayers = Utils.findRequiredView(source, 2131362292, "field 'fabLayers'");
    target.drawerLayout = Utils.findRequiredViewAsType(source, 2131362248, "field 'drawerLayout'", DrawerLayout.class);
    // Binds the stub itself; once a ViewStub is inflated it leaves the hierarchy, so this field
    // then points at a detached stub rather than at the inflated drawer.
    target.stubNavDrawer = Utils.findRequiredViewAsType(source, 2131363144, "field 'stubNavDrawer'", ViewStub.class);
    target.root = Utils.findRequiredViewAsType(source, 2131362920, "field 'root'", CoordinatorLayout.class);
    target.deepLinkLoading = Utils.findRequiredView(source, 2131362681, "field 'deepLinkLoading'");
    target.overviewButton = Utils.findRequiredViewAsType(source, 2131363081, "field 'overviewButton'", Button.class);
    target.fabRecenter = Utils.findRequiredViewAsType(source, 2131362294, "field 'fabRecenter'", FloatingActionButton.class);
    target.navigationOptionsView = Utils.findRequiredViewAsType(source, 2131362684, "field 'navigationOptionsView'", NavigationOptionsView.class);
    target.airPollutionView = Utils.findRequiredViewAsType(source, 2131361898, "field 'airPollutionView'", AirPollutionView.class);
    target.fabLiveLocation = Utils.findRequiredViewAsType(source, 2131362293, "field 'fabLiveLocation'", ExtendedFloatingActionButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled fields let the activity drop its view references, and any use after unbind sees null.
    target.mapView = null;
    target.loading = null;
    target.fabLayers = null;
    target.drawerLayout = null;
    target.stubNavDrawer = null;
    target.root = null;
    target.deepLinkLoading = null;
    target.overviewButton = null;
    target.fabRecenter = null;
    target.navigationOptionsView = null;
    target.airPollutionView = null;
    target.fabLiveLocation = null;
  }
}
