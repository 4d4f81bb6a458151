/*
 * Binds the route-planning screen's views and Mapbox map to several view models, turning their
 * values into map drawing, camera moves, dialogs, mode tabs and a lazily inflated navigation
 * toolbar. The constructor wires everything once. It binds views, builds the route list and hands
 * each view-model stream, with the activity, a handler method of this class. It also captures
 * screen and toolbar sizes and a fixed set of overlay layers. User actions go the other way, from
 * tabs, toolbar texts, route cards and dialog buttons into view-model or presenter calls. Delayed
 * camera animations finish in NavigationCameraCallback and RouteOverviewCallback, which read this
 * object through its static accessors.
 */
package ir.obredex.presentation.routing;

import app.data.repository.NavigationRepositories;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.Pair;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.MainApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.BoundingBox;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;

import decoration.SpacingItemDecoration;

import dialog.ConfirmDialog;

import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.RoutingPointEntity;
import ir.obredex.domain.entity.pt.PtRouteEntity;
import ir.obredex.domain.entity.pt.obrinix.PtDirectionsRoute;
import ir.obredex.navigation.ui.NavigationLauncher;
import ir.obredex.navigation.ui.NavigationRouteOptions;
import ir.obredex.presentation.home.HomeViewModel;
import ir.obredex.presentation.home.advert.AdvertViewModel;
import ir.obredex.presentation.settings.screen.restriction_dialog.RestrictionSettingsDialogFragment;
import ir.weldazo.NavigationActivity;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.Logger;

import maproutes.OnRouteClickListener;

import modes.RouteModes;

import ptnavigation.PtRouteController;

import ptroute.PtRouteItem;
import ptroute.PtViewModel;

import routes.RouteItem;
import routes.RoutesAdapter;

import snap.RouteSnapHelper;

import strings.StringUtils;

import toast.ToastHelper;

import toolbar.NavigationToolbarState;

import utils.KeyboardUtils;

import walking.NavigationModeViewModel;
import walking.WalkNavigationViewModel;

/**
 * Implements RouteSnapHelper.Listener so the snap helper built in setupRouteList can report the
 * route sheet's bottom back to the map controller.
 */
public class MapRoutesViewsHandler implements RouteSnapHelper.Listener {
    @BindView(R.id.rvRoutes)
    RecyclerView rvRoutes;
    @BindView(R.id.btnRestrictionSettings)
    View btnRestrictionSettings;
    @BindView(R.id.stubNavigationToolbar)
    ViewStub stubNavigationToolbar;
    private final MapboxMap mapboxMap;
    private AppCompatActivity activity;
    private RoutesAdapter routesAdapter;
    private final MapRoutesViewModel viewModel;
    private final AdvertViewModel advertViewModel;
    private final MapRoutesPresenter presenter;
    private HomeViewModel homeViewModel;
    private RoutesMapController mapController;
    private final Context context;
    private final NavigationRepositories appSettings;
    /**
     * Full display height in pixels, read once in the constructor; the PT route fits use a
     * fraction of it as one of their padding values.
     */
    private final int screenHeightPx;
    /**
     * 48 dp converted to pixels with the display density, e.g. a density of 2.0 gives 96 px; used
     * as the base padding on each side when routes are fitted to the screen.
     */
    private final int toolbarHeightPx;
    /**
     * Overlay layers picked by collectOverlayLayers; the visibility methods return early while it
     * is null and only ever touch the layers in this list.
     */
    private List<Layer> overlayLayers;
    /**
     * Inflated navigation toolbar, created on first use by getNavigationToolbar; updateMode and
     * bindNavigationToolbar check it for null so they don't inflate the stub just to sync or hide
     * it.
     */
    private View navigationToolbar;
    private TextView titleText;
    private TextView subtitleText;
    private ImageView primaryIcon;
    private ImageView secondaryIcon;
    private final WalkNavigationViewModel walkNavigationViewModel;
    private final NavigationModeViewModel navigationModeViewModel;
    private final PtRouteController ptRouteController;
    private final PtViewModel ptViewModel;

    /**
     * Field initializers such as routeListener and the observer fields run before this body, so
     * they are already non-null when they are handed over below.
     */
    public MapRoutesViewsHandler(MapboxMap mapboxMap, AppCompatActivity activity, CoordinatorLayout layout, MapRoutesViewModel vm, MapRoutesPresenter presenter, AdvertViewModel advertViewModel, HomeViewModel homeViewModel, PtRouteController ptRouteController, WalkNavigationViewModel walkNavigationViewModel, NavigationModeViewModel navigationModeViewModel, PtViewModel ptViewModel, RoutesMapController mapController, Context context, NavigationRepositories appSettings) {
        this.homeViewModel = homeViewModel;
        // Views must be bound before setupRouteList runs, since it attaches the snap helper and
        // adapter to rvRoutes.
        ButterKnife.bind(this, layout);
        this.mapboxMap = mapboxMap;
        this.activity = activity;
        viewModel = vm;
        this.presenter = presenter;
        this.advertViewModel = advertViewModel;
        this.mapController = mapController;
        this.context = context;
        this.appSettings = appSettings;
        this.ptRouteController = ptRouteController;
        this.walkNavigationViewModel = walkNavigationViewModel;
        this.ptViewModel = ptViewModel;
        this.navigationModeViewModel = navigationModeViewModel;
        setupRouteList();
        mapController.setRouteClickListener(routeListener);
        // From here on, each view-model stream is paired with the activity and a handler method of
        // this class, so its values reach the views and the map only through those methods.
        advertViewModel.getAdVisible().i(activity, this::updateBottomPadding);
        viewModel.directionsRoutes.i(activity, routesLiveData);
        viewModel.selectedPoints.i(activity, this::updateSelectedPoints);
        viewModel.routeItems.i(activity, this::updateRoutes);


        viewModel.getRoutesRefreshed().i(activity, isFinished -> {
            this.onRoutesUpdated(viewModel, isFinished);
        });
        viewModel.selectedRouteIndex.i(activity, this::scrollToRoute);
        viewModel.origin.i(activity, originLiveData);
        viewModel.destination.i(activity, destinationLiveData);

        viewModel.navigationRoute.i(activity, this::openNavigation);
        viewModel.toastMessage.observe(activity, this::showToast);

        viewModel.toolbarState.i(activity, this::bindNavigationToolbar);
        viewModel.getMode().i(activity, this::updateMode);

        viewModel.restrictionButtonVisible.i(activity, this::setRestrictionButtonVisible);
        viewModel.routeConfirmDialog.i(activity, this::showRouteConfirmDialog);
        ptViewModel.getRoutingPoint().i(activity, this::showRoutingPoint);
        viewModel.routeModes.i(activity, this::populateModeTabs);
        viewModel.tabsVisible.i(activity, this::setTabsVisible);
        walkNavigationViewModel.getPtRoute().i(activity, this::showPtRoute);
        walkNavigationViewModel.getNavigationToggle().i(activity, this::handleNavigationToggle);
        // Both handlers take the same walk-mode stream: onWalkStopped acts only on WalkStop,
        // onWalkModeChanged only on WalkOverview and WalkOverviewToNavigation, so no single value
        // triggers both.
        navigationModeViewModel.getWalkMode().i(activity, this::onWalkStopped);
        navigationModeViewModel.getWalkMode().i(activity, this::onWalkModeChanged);

        screenHeightPx = context.getResources().getDisplayMetrics().heightPixels;
        toolbarHeightPx = (int) (48 * context.getResources().getDisplayMetrics().density);

        // The style's layers are read at this moment, so layers added to the style later are not
        // in the overlay list.
        collectOverlayLayers();
        // Uses homeViewModel, which is assigned at the top of the constructor.
        observeStyleState();
        ptRouteController.getBounds().i(activity, this::fitBoundsWithPadding);
    }

    /**
     * Applies a mode number in four independent steps: tab selection, route list visibility,
     * overlay layers and camera. For example, mode 6 hides the list, hides every overlay except
     * dynapt- layers and asks walkNavigationViewModel to zoom. Mode 7 only hides the list, calls
     * onNavigationStarted and schedules the navigation camera.
     */
    private void updateMode(Integer newMode) {

        if (newMode == null) return;

        // Tabs are synced only when the toolbar is already inflated, so a mode change alone never
        // inflates the stub.
        if (navigationToolbar != null) {
            for (int i = 0; i < getTabLayout().getTabCount(); i++) {
                TabLayout.Tab tab = getTabLayout().getTabAt(i);
                Integer tabMode = (Integer) tab.getTag();
                if (tabMode == newMode) {
                    tab.select();
                }
            }
        }

        // The route list is shown only in mode 0; every other mode, including -1, hides it.
        rvRoutes.setVisibility(newMode == 0 ? View.VISIBLE : View.GONE);

        // Mode 2 hides every overlay and mode 6 keeps only dynapt- layers as they were. Modes 0,
        // -1, 4 and 5 switch enabled overlays back on, and any other mode leaves layer visibility
        // untouched.
        if (newMode == 2) {
            hideAllOverlays();
        } else if (newMode == 6) {
            hideOverlaysExceptPt();
        } else if (newMode == 0 || newMode == -1 || newMode == 5 || newMode == 4) {
            updateLayerVisibility();
        }

        // Each zoom call gets 500 as its argument; modes other than 0, 2 and 6 don't zoom here.
        if (newMode == 0) {
            viewModel.zoomToRoutes(500);
        } else if (newMode == 2) {
            ptViewModel.zoomToRoute(500);
        } else if (newMode == 6) {
            walkNavigationViewModel.zoomToRoute(500);
        }

        // Modes 7 and 8 move the camera only after a 500 ms delay; the callbacks of those
        // animations then lock or restore the map gestures.
        if (newMode == 7) {
            navigationModeViewModel.onNavigationStarted();
            scheduleNavigationCamera();
        } else if (newMode == 8) {
            scheduleRouteOverviewCamera();
        }
    }

    /**
     * Calling getTabLayout here inflates the toolbar if it is not inflated yet.
     */
    private void setTabsVisible(boolean visible) {
        getTabLayout().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Acts only on WalkStop. It snaps the camera without animation to tilt 0 and bearing -1 and
     * re-enables gestures, which NavigationCameraCallback may have disabled, except tilt. It hides
     * attribution, logo and compass, then calls stopWalkNavigation.
     */
    private void onWalkStopped(NavigationModeViewModel.WalkMode newMode) {
        if (newMode == NavigationModeViewModel.WalkMode.WalkStop) {
            CameraPosition position = new CameraPosition.Builder()
                    .tilt(0) // Set the camera tilt
                    .bearing(-1)
                    .build();
            mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
            mapboxMap.getUiSettings().setAllGesturesEnabled(true);
            mapboxMap.getUiSettings().setTiltGesturesEnabled(false);
            mapboxMap.getUiSettings().setAttributionEnabled(false);
            mapboxMap.getUiSettings().setLogoEnabled(false);
            mapboxMap.getUiSettings().setCompassEnabled(false);
            viewModel.stopWalkNavigation();
        }
    }

    /**
     * WalkStop and any other walk modes are ignored here; WalkStop is handled by onWalkStopped.
     */
    private void onWalkModeChanged(NavigationModeViewModel.WalkMode newMode) {
         if (newMode == NavigationModeViewModel.WalkMode.WalkOverview) {
            viewModel.showWalkOverview();
         } else if (newMode == NavigationModeViewModel.WalkMode.WalkOverviewToNavigation) {
             viewModel.startWalkNavigation();
         }
    }

    private void clearRoutes() {
        viewModel.clearRoutes();
    }

    private void restartRouting() {
        viewModel.restartRouting();
    }

    /**
     * Starts navigation at once when the start comes from a tap (true) or no confirmation is
     * needed. Otherwise it shows a confirm dialog and starts only from its positive button, still
     * passing false. acceptRoute passes true and rejectRoute passes false.
     */
    private void requestStart(boolean isFromTapStart) {
        if (viewModel.needsStartConfirmation() && !isFromTapStart) {
            ConfirmDialog.with(activity).setTitle(2131952231)
                    .setMessage(2131952648)
                    .setPositiveButton(2131952297, materialDialog -> {
                        materialDialog.dismiss();
                        viewModel.startNavigation(isFromTapStart);
                        // The callback's result type is Kotlin Unit; null is returned in its
                        // place.
                        return null;
                    })
                    .show();

        } else {
            viewModel.startNavigation(isFromTapStart);
        }
    }

    private void showRoutePreview() {
        viewModel.showRoutePreview();
    }

    /**
     * The session id comes from the application's component, so the activity's application must be
     * a MainApplication or the cast throws before navigation starts.
     */
    private void openNavigation(DirectionsRoute route) {
        NavigationRouteOptions options = NavigationRouteOptions.builder().directionsRoute(route).build();
        Intent extraIntent = new Intent(activity,
            NavigationActivity.class);
        extraIntent.putExtra(
                "INTENT_EXTRA_APP_SESSION_ID",
                ((MainApplication) activity.getApplication()).getAppComponent().getSessionStore().getAppSessionId()
        );
        extraIntent.putExtra(
                "INTENT_EXTRA_PREVIEW_STEPS",
                viewModel.getPreviewSteps()
        );
        NavigationLauncher.startNavigation(activity, options, extraIntent);
    }
    private void showToast(String message) {
        ToastHelper.show(activity, message);
    }

    private void stopRouting() {
        viewModel.stopRouting();
    }

    private void scrollToRoute(Integer position) {
        // Skips scrolling while the adapter has no items, so a selected index that arrives before
        // the route items is dropped, not retried.
        if (rvRoutes.getAdapter().getItemCount() <= 0) {
            return;
        }
        rvRoutes.scrollToPosition(position);
    }

    /**
     * A null route in the pair clears the drawn PT route. Otherwise the route is drawn with the
     * given origin and the camera fits its bounding box. The last fitBounds value is a fifth of
     * the screen height, e.g. 2000 px gives 400; RouteOverviewCallback repeats this same fit.
     */
    private void showPtRoute(Pair<PtRouteEntity, LatLngEntity> routeDataPair) {
        PtRouteEntity route = routeDataPair.first;
        LatLngEntity origin = routeDataPair.second;
        if (route != null) {
            mapController.showPtRoute(route.getFeatureCollection(), origin);
            BoundingBox bbox = route.getFeatureCollection().bbox();
            int bottomPadding = context.getResources().getDimensionPixelSize(2131165630);
            mapController.fitBounds(bbox,toolbarHeightPx, toolbarHeightPx + bottomPadding, toolbarHeightPx, (int) (screenHeightPx * 0.2));
        } else {
            mapController.clearPtRoute();
        }
    }

    /**
     * Animates over 1 ms, so the camera practically jumps. Padding is in Mapbox order left, top,
     * right, bottom: with a 96 px toolbar, left and right are 96, top is 96 plus one dimension,
     * and bottom is 96 plus two more.
     */
    private void fitBoundsWithPadding(LatLngBounds bounds) {
        int topPadding = context.getResources().getDimensionPixelOffset(2131165666);
        int bottomPadding = context.getResources().getDimensionPixelOffset(2131165667);
        int secondaryPadding = context.getResources().getDimensionPixelOffset(2131165670);
        moveCameraToBounds(
                bounds,
                1,
                new int[]{toolbarHeightPx, topPadding + toolbarHeightPx, toolbarHeightPx, toolbarHeightPx + bottomPadding + secondaryPadding}
        );
    }

    /**
     * A null pair clears the PT route and returns early. Compared with showPtRoute, the fit uses
     * another dimension and half the screen height as its last value, e.g. 2000 px gives 1000.
     * Directions go to ptRouteController only when the item exists and carries PT directions.
     */
    private void showRoutingPoint(Pair<PtRouteItem, RoutingPointEntity> routingPair) {
        if (routingPair == null) {
            mapController.clearPtRoute();
            return;
        }
        PtRouteItem feature = routingPair.first;
        // The origin is read before feature is checked, so the pair's second element must be
        // non-null even when the first is null.
        LatLngEntity origin = routingPair.second.getLatLngEntity();
        if (feature != null) {
            mapController.showPtRoute(feature.getRoute().getFeatureCollection(), origin);
            BoundingBox bbox = feature.getRoute().getFeatureCollection().bbox();
            int bottomPadding = context.getResources().getDimensionPixelOffset(2131165666);
            mapController.fitBounds(bbox,toolbarHeightPx, toolbarHeightPx + bottomPadding, toolbarHeightPx, (int) (screenHeightPx * 0.5));
        } else {
            mapController.clearPtRoute();
        }

        PtDirectionsRoute ptDirectionsRoute = feature != null ? feature.getRoute().getPtDirectionsRoute() : null;

        if (ptDirectionsRoute != null) {
            ptRouteController.showDirections(ptDirectionsRoute);
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one.
     */
    private void scheduleNavigationCamera() {
        new Handler().postDelayed(this::animateToNavigationCamera, 500);
    }

    private void scheduleRouteOverviewCamera() {
        new Handler().postDelayed(this::animateToRouteOverview, 500);
    }

    /**
     * Only tilt 40 and zoom 17 are set, so target and bearing stay as they are;
     * NavigationCameraCallback runs once the animation finishes.
     */
    private void animateToNavigationCamera() {
        CameraPosition position = new CameraPosition.Builder()
                .tilt(40)
                .zoom(17)
                .build();
        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), new NavigationCameraCallback(this));
    }

    private void animateToRouteOverview() {
        CameraPosition position = new CameraPosition.Builder()
                .tilt(0) // Set the camera tilt
                .bearing(-1)
                .build();
        // When the animation finishes, RouteOverviewCallback restores gestures and refits the walk
        // PT route.
        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), new RouteOverviewCallback(this));
    }

    /**
     * Acts only on true. If confirmation is needed, walk navigation starts from the dialog's
     * positive button through onStopConfirmed; otherwise it starts immediately.
     */
    private void handleNavigationToggle(boolean isPtWalk) {
        if (!isPtWalk) return;
        if (viewModel.needsStartConfirmation()) {
            ConfirmDialog.with(activity).setTitle(2131952231)
                    .setMessage(2131952647)
                    .setPositiveButton(2131952297, materialDialog -> onStopConfirmed(materialDialog))
                    .show();
        } else {
            viewModel.startWalkNavigation();
        }
    }

    /**
     * Keeps style layers whose id starts with one of five prefixes; all other layers are never
     * changed by the visibility methods of this class.
     */
    private void collectOverlayLayers() {
        overlayLayers = new ArrayList<>();

        for (Layer l : mapboxMap.getStyle().getLayers()) {
            String id = l.getId();
            if (id.startsWith("restrictions") ||
                    id.startsWith("traffic") ||
                    id.startsWith("cameras") ||
                    id.startsWith("polices") ||
                    id.startsWith("dynapt-")
            ) {
                overlayLayers.add(l);
            }
        }
    }

    /**
     * Only ever turns layers on: police and camera layers always, restriction, traffic and dynapt-
     * layers only when their setting is enabled. A disabled layer keeps whatever visibility it
     * had, e.g. traffic hidden by mode 2 stays hidden after a switch to mode 0 if traffic is off.
     */
    private void updateLayerVisibility() {
        if (overlayLayers == null) return;
        for (Layer l : overlayLayers) {
            String id = l.getId();
            if (id.startsWith("polices") ||
                    id.startsWith("cameras")) {
                KeyboardUtils.setLayerVisible(l, true);
            } else if (id.startsWith("restrictions")) {
                if (viewModel.isRestrictionsEnabled()) {
                    KeyboardUtils.setLayerVisible(l, true);
                }
            } else if (id.startsWith("traffic")) {
                if (viewModel.isTrafficEnabled()) {
                    KeyboardUtils.setLayerVisible(l, true);
                }
            } else if (id.startsWith("dynapt-")) {
                if (viewModel.isLayerEnabled("dynapt-")) {
                    KeyboardUtils.setLayerVisible(l, true);
                }
            }
        }
    }

    private void hideAllOverlays() {
        if (overlayLayers == null) return;
        for (Layer l : overlayLayers) {
            KeyboardUtils.setLayerVisible(l, false);
        }
    }
    /**
     * Used for mode 6: dynapt- layers are skipped, not shown, so they keep their current
     * visibility.
     */
    private void hideOverlaysExceptPt() {
        if (overlayLayers == null) return;
        for (Layer l : overlayLayers) {
            if (l.getId().startsWith("dynapt-")) continue;
            KeyboardUtils.setLayerVisible(l, false);
        }
    }

    private void setRestrictionButtonVisible(Boolean visible) {
        btnRestrictionSettings.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void observeStyleState() {
        // Pairs this view model's styleState and mapState streams with the m method of the
        // matching HomeViewModel streams, with the activity as owner.
        viewModel.styleState.i(activity, homeViewModel.styleState::m);
        viewModel.mapState.i(activity, homeViewModel.mapState::m);
    }

    /**
     * Positive-button handler of the dialog in handleNavigationToggle; returns null in place of
     * Kotlin Unit.
     */
    private Unit onStopConfirmed(ConfirmDialog dialog) {
        dialog.dismiss();
        viewModel.startWalkNavigation();
        return null;
    }

    /**
     * With the ad visible, the bottom padding is the ad area's height when that view is found,
     * else a fixed dimension; with it hidden, padding is 0.
     */
    private void updateBottomPadding(Boolean visibility) {

        if (visibility) {
            int bottomPaddingPx = context.getResources().getDimensionPixelSize(2131165396);
            View view = activity.findViewById(R.id.ad_area);
            if (view != null) {
                bottomPaddingPx = view.getHeight();
            }
            mapController.setBottomPadding(bottomPaddingPx);
        } else {
            mapController.setBottomPadding(0);
        }
        // Re-sends the current selected points to the map controller after the padding change.
        updateSelectedPoints(viewModel.selectedPoints.f());
    }

    /**
     * For route list
     */

    @Override
    public void onSheetOffsetChanged(int routesSheetBottom) {
        // Called by the RouteSnapHelper set up in setupRouteList whenever the route sheet's bottom
        // moves.
        mapController.setRoutesSheetBottom(routesSheetBottom);
    }

    private void updateRoutes(List<RouteItem> itemRoutes) {

        // Used both for new route items and from onRoutesUpdated; the view model's selected route
        // is passed along with every item list.
        routesAdapter.setItems(itemRoutes, activity.getResources().getDisplayMetrics(), viewModel.getSelectedRoute());
        
    }

    private void updateSelectedPoints(List<LatLng> selectedPoints) {
        mapController.setSelectedPoints(selectedPoints);

    }

    /**
     * Wires the snap helper with this object as listener, then installs an adapter whose accept
     * and dismiss callbacks lead to requestStart(true) and requestStart(false), plus 8.0 spacing
     * between items.
     */
    private void setupRouteList() {
        RouteSnapHelper snapHelper = new RouteSnapHelper();
        snapHelper.setListener(this);
        snapHelper.attachToRecyclerView(rvRoutes);

        routesAdapter = new RoutesAdapter(
            route -> {
                onRouteAccepted(route);
                return Unit.INSTANCE;
            },
            route -> {
                onRouteDismissed(route);
                return Unit.INSTANCE;
            }
        );
        rvRoutes.setAdapter(routesAdapter);


        rvRoutes.addItemDecoration(
            new SpacingItemDecoration(
                activity,
                8.0F
            )
        );
    }

    private void moveCameraToBounds(LatLngBounds bounds, int durationMs, int[] padding) {
        // Computes a camera that fits the bounds inside the padding and animates to it over
        // durationMs milliseconds.
        CameraPosition position = mapboxMap.getCameraForLatLngBounds(bounds, padding);
        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), durationMs);
    }

    public void onSearchRequested() {
        viewModel.requestSearch();
    }

    public void onAlternativesRequested() {
        viewModel.requestAlternatives();
    }

    /**
     * RecyclerView Callbacks
     */
    private void onRouteAccepted(RouteItem route) {
        acceptRoute();
    }

    private void onRouteDismissed(RouteItem route) {
        rejectRoute();
    }

    public void resetRouteCamera() {
        mapController.resetCamera();
    }

    public void acceptRoute() {
        requestStart(true);
    }

    public void rejectRoute() {
        requestStart(false);
    }

    /**
     * Restriction
     */
    @OnClick(R.id.btnRestrictionSettings)
    void openRestrictionSettingsDialog() {
        // The view model is told of the click before the dialog fragment is created and passed to
        // h0 with the activity's fragment manager and a tag.
        viewModel.onRestrictionSettingsClicked();
        RestrictionSettingsDialogFragment dialog = RestrictionSettingsDialogFragment.newInstance();
        dialog.h0(activity.getSupportFragmentManager(), "RestrictionSettingsDialogFragment");
    }

    /**
     * The Boolean value is ignored: each emission logs the dialog as shown and opens a fresh
     * dialog. Both buttons dismiss it, log the choice and hand the presenter's current request
     * back to the presenter.
     */
    private void showRouteConfirmDialog(Boolean noThing) {
        appSettings.logRouteConfirmShown();

        ConfirmDialog.with(activity).setTitle(2131952265)
                .setMessage(2131952263)
                .setPositiveButton(2131952786, materialDialog -> onConfirmPositive(materialDialog))
                .setNegativeButton(2131952264, materialDialog -> onConfirmNegative(materialDialog))
                .show();
    }

    private Unit onConfirmPositive(ConfirmDialog materialDialog) {
        materialDialog.dismiss();
        appSettings.logRouteConfirmAccepted();
        presenter.onRouteConfirmAccepted(presenter.getCurrentRequest());
        return null;
    }

    private Unit onConfirmNegative(ConfirmDialog materialDialog) {
        materialDialog.dismiss();
        appSettings.logRouteConfirmDeclined();
        presenter.onRouteConfirmDeclined(presenter.getCurrentRequest());
        return null;
    }

    /**
     * on map
     */
    @OnClick(R.id.myLocationView)
    public void onMyLocationClicked() {
        viewModel.onMyLocationClicked();
    }

    private void setOriginPoint(LatLng origin) {
        // A null origin clears the marker on the map instead of being passed to setOrigin.
        if (origin == null) {
            mapController.clearOrigin();
        } else {
            mapController.setOrigin(origin);
        }
    }

    private void setDestinationPoint(LatLng point) {
        if (point == null) {
            mapController.clearDestination();
        } else {
            mapController.setDestination(point);
        }
    }

    /**
     * Raw List from the observer; null becomes an empty list, so the controller always receives a
     * list.
     */
    private void setRoutes(List routes) {
        if (routes == null) {
            mapController.setRoutes(Collections.emptyList());
        } else {
            mapController.setRoutes(routes);
        }
    }

    void navigateBack() {
        this.activity.onBackPressed();
    }

    void onCloseRequested() {
        viewModel.close();
    }

    /**
     * LiveData observers
     */
    private final Observer<List<DirectionsRoute>> routesLiveData =
        this::setRoutes;

    private final Observer<LatLng> originLiveData =
        this::setOriginPoint;

    private final Observer<LatLng> destinationLiveData =
        this::setDestinationPoint;

    /**
     * Set as the map controller's route click listener in the constructor; a route clicked on the
     * map becomes the view model's selected route.
     */
    private final OnRouteClickListener routeListener = new OnRouteClickListener() {
        @Override
        public void onRouteClick(DirectionsRoute route) {
            viewModel.selectRoute(route);
        }
    };

    /**
     * isFinished is not used; the route list is re-bound whenever routeItems gives a non-null
     * list.
     */
    private void onRoutesUpdated(MapRoutesViewModel viewModel, Boolean isFinished) {
        List<RouteItem> routeList = viewModel.routeItems.f();
        if (routeList != null) {
            updateRoutes(routeList);
        }
    }

    /**
     * Each toolbar view is looked up once and cached; the first lookup inflates the toolbar if
     * needed.
     */
    private ImageView getPrimaryIcon() {
        if (primaryIcon == null) {
            primaryIcon = getNavigationToolbar().findViewById(R.id.toolbar_primary_icon);
        }
        return primaryIcon;
    }

    private ImageView getSecondaryIcon() {
        if (secondaryIcon == null) {
            secondaryIcon = getNavigationToolbar().findViewById(R.id.toolbar_secondary_icon);
        }
        return secondaryIcon;
    }

    private TabLayout tabLayout;

    /**
     * The tab listener is attached only on this first lookup; populateModeTabs later detaches and
     * re-attaches it.
     */
    private TabLayout getTabLayout() {
        if (tabLayout == null) {
            tabLayout = getNavigationToolbar().findViewById(R.id.tl_routes);
            tabLayout.addOnTabSelectedListener(tabSelectedListener);
        }
        return tabLayout;
    }

    private void onToolbarBackClicked(View v) {
        navigateBack();
    }

    private void onToolbarCloseClicked(View v) {
        onCloseRequested();
    }

    private void onSubtitleClicked(View v) {
        onSearchRequested();
    }

    private void onTitleClicked(View v) {
        onAlternativesRequested();
    }

    /**
     * Method a maps the tab's Integer tag to an action: 0 stops routing, 1 restarts it, 3 clears
     * routes and 6 shows the preview; other tags are logged as errors. These are the same four
     * tags populateModeTabs creates.
     */
    private final TabLayout.BaseOnTabSelectedListener tabSelectedListener = new TabLayout.BaseOnTabSelectedListener() {
        @Override
        public void a(TabLayout.Tab tab) {
            Integer mode = (Integer) tab.getTag();
            switch (mode) {
                case 0:
                    resetSession();
                    return;
                case 1:
                    onRestartRouting();
                    return;
                case 3:
                    onClearRoutes();
                    return;
                case 6:
                    onShowPreview();
                    return;
                default:
                Logger.logError("Invalid Navigation Mode");
            }
        }
        @Override
        public void b(TabLayout.Tab tab) {
        }
        @Override
        public void c(TabLayout.Tab tab) {}
    };

    private void resetSession() {
        stopRouting();
    }

    private void onShowPreview() {
        showRoutePreview();
    }

    private void onRestartRouting() {
        restartRouting();
    }

    private void onClearRoutes() {
        clearRoutes();
    }

    /**
     * Rebuilds the tabs from the given modes. The listener is detached while tabs are added and
     * one is selected, so selecting the current mode's tab runs none of the tabSelectedListener
     * actions; it is re-attached at the end. Unknown modes are logged and add no tab.
     */
    private void populateModeTabs(RouteModes modes) {
        getTabLayout().B();
        getTabLayout().removeOnTabSelectedListener(tabSelectedListener);
        // The selection check runs after the switch and selects the most recently added tab, so it
        // hits the mode's own tab only when that mode added one.
        for (Integer mode : modes.getModes()) {
            switch (mode) {
                case 0:
                    TabLayout.Tab tabDrive = getTabLayout().newTab().setTag(0).setCustomView(2131558706);
                    getTabLayout().addTab(tabDrive);
                    break;
                case 1:
                    TabLayout.Tab tabReset = getTabLayout().newTab().setTag(1).setCustomView(2131558707);
                    getTabLayout().addTab(tabReset);
                    break;
                case 3:
                    TabLayout.Tab tabClose = getTabLayout().newTab().setTag(3).setCustomView(2131558710);
                    getTabLayout().addTab(tabClose);
                    break;
                case 6:
                    TabLayout.Tab tabWalk = getTabLayout().newTab().setTag(6).setCustomView(2131558712);
                    getTabLayout().addTab(tabWalk);
                    break;
                default:
                    Logger.log("Invalid Mode");
            }
            // Check if this mode is the selected mode
            if (mode.equals(modes.getSelectedMode())) {
                // Select the tab
                getTabLayout().getTabAt(getTabLayout().getTabCount() - 1).select();
            }
        }
        getTabLayout().addOnTabSelectedListener(tabSelectedListener);
    }

    private View getNavigationToolbar() {
        if (navigationToolbar == null) {
            // A ViewStub can be inflated only once, so the result is cached, and the back and
            // close buttons get their click listeners on that single inflation.
            navigationToolbar = stubNavigationToolbar.inflate();
            navigationToolbar.findViewById(R.id.toolbar_back).setOnClickListener(this::onToolbarBackClicked);
            navigationToolbar.findViewById(R.id.toolbar_close).setOnClickListener(this::onToolbarCloseClicked);
        }
        return navigationToolbar;
    }

    /**
     * Title clicks lead to onAlternativesRequested and subtitle clicks to onSearchRequested; each
     * listener is set once, when its view is first looked up.
     */
    private TextView getTitleText() {
        if (titleText == null) {
            titleText = getNavigationToolbar().findViewById(R.id.toolbar_title);
            titleText.setOnClickListener(this::onTitleClicked);
        }
        return titleText;
    }

    private TextView getSubtitleText() {
        if (subtitleText == null) {
            subtitleText = getNavigationToolbar().findViewById(R.id.toolbar_sub_title);
            subtitleText.setOnClickListener(this::onSubtitleClicked);
        }
        return subtitleText;
    }

    /**
     * Tool Bar binding
     */
    private void bindNavigationToolbar(NavigationToolbarState toolbarState) {
        // A visible state inflates the toolbar if needed and binds icons and texts, using string
        // resources when the title or subtitle is empty per StringUtils.isEmpty. A hidden state
        // does nothing until the toolbar exists, so hiding never inflates it; only then is
        // advertViewModel told.
        if (toolbarState.isVisible()) {

            getNavigationToolbar().setVisibility(View.VISIBLE);

            // Bind the primary icon
            getPrimaryIcon().setImageResource(toolbarState.getPrimaryIcon());

            // Bind the secondary icon
            getSecondaryIcon().setImageResource(toolbarState.getSecondaryIcon());


            // Bind Title
            getTitleText().setText(
                StringUtils.isEmpty(toolbarState.getTitle()) ? activity.getResources().getString(2131952576) :
                    toolbarState.getTitle()
            );

            // Bind Subtitle
            getSubtitleText().setText(
                StringUtils.isEmpty(toolbarState.getSubtitle()) ? activity.getResources().getString(2131952574) :
                    toolbarState.getSubtitle()
            );

        } else {
            if (navigationToolbar != null) {
                getNavigationToolbar().setVisibility(View.GONE);
                advertViewModel.onNavigationToolbarHidden();
            }
        }
    }

    /**
     * Package-level static accessors let NavigationCameraCallback and RouteOverviewCallback read
     * this handler's private fields.
     */
    static Context getContext(MapRoutesViewsHandler handler) {
        return handler.context;
    }

    static int getToolbarHeight(MapRoutesViewsHandler handler) {
        return handler.toolbarHeightPx;
    }

    static int getScreenHeight(MapRoutesViewsHandler handler) {
        return handler.screenHeightPx;
    }

    static MapboxMap getMapboxMap(MapRoutesViewsHandler handler) {
        return handler.mapboxMap;
    }

    static RoutesMapController getMapController(MapRoutesViewsHandler handler) {
        return handler.mapController;
    }

    static WalkNavigationViewModel getWalkNavigationViewModel(MapRoutesViewsHandler handler) {
        return handler.walkNavigationViewModel;
    }
}
