/*
 * Drives a route preview screen by turning LiveData emissions from several view models into map,
 * camera and panel updates, and by sending user actions back to those models. The constructor
 * registers every observer against the activity lifecycle, and each handler updates the route
 * overlay, the camera, the dynamic style layers, the step list, the mode tabs or the info panel.
 * Taps on buttons, tabs and steps, snap changes in the step list and dialog answers flow back as
 * view model calls. The info panel is inflated from a ViewStub on first use, and lazy getters
 * cache its child views. The map style must already be loaded at construction, because the dynamic
 * layers are read from it once and then toggled per navigation mode.
 */
package app.mapscreen;

import app.navigation.route2.AlarmFreshnessTimer;

import app.module.AppUtils;

import kotlin.Unit;

import logging.Logger2;

import app.res.LayoutRes;
import app.res.StringResources;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.BoundingBox;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.Layer;

import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.RoutingPointEntity;
import ir.obredex.domain.entity.pt.PtRouteEntity;
import ir.obredex.domain.entity.pt.obrinix.PtDirectionsRoute;
import ir.weldazo.NavigationActivity;

import app.dialog.SheetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.data.repository.NavigationRepositories;

import app.alerts.AlertsViewModel;

import ui.pt.steps.PtRouteViewModel;

import app.obrinix.PtGuidanceViewModel;

import navigation.walk.WalkNavigationViewModel;
import navigation.walk.ConnectivityMonitor;

import snap.SnapPositionHelper;

import app.pool.Pair2;

import app.receivers.SessionIds;
import app.res.DimenRes;
import app.res.ResourceIds;

import app.toast.Toaster;

import app.reports.LocalFileValidator;

import app.home.advert.MapAdvertViewModel;

import app.navigation.route2.ThemeRestarter;

import app.navigation5.RouteSelectionListener;

import navigation.models.NavigationModesModel;

import decoration.SpacingItemDecoration;


import routing.restriction.RestrictionsBottomSheet;

import ui.pt.steps.PtRouteItem;

import ui.route.RouteAdapter;
import ui.route.RouteItem;

public class RoutePreviewController implements SnapPositionHelper.OnSnapPositionChangeListener {
    /**
     * Main preview view model: the source of most observed data and the target of most user
     * actions.
     */
    private final RoutePreviewViewModel navViewModel;
    /**
     * Records the shown, confirmed and dismissed events of the no-route dialog.
     */
    private final NavigationRepositories analytics;
    /**
     * Used only by the two no-route dialog buttons, which pass it routing data it builds itself.
     */
    private final NavigationViewModel routeStore;
    /**
     * Its visibility LiveData sets the overlay's top padding, and it is told when the info panel
     * is hidden.
     */
    private final MapAdvertViewModel sessionStore;
    private final PreviewViews views;
    private final MapboxMap map;
    private final Context context;

    private AlertsViewModel settings;


    /**
     * Full display height in pixels; fractions of it become extra camera padding in the PT route
     * fits.
     */
    private final int screenHeight;
    /**
     * 48 dp converted to pixels, e.g. 96 px at density 2.0; the base padding on every side of the
     * camera fits.
     */
    private final int bottomPadding;


    private AppCompatActivity activity;

    /**
     * Created in setupStepsList before any observer that calls updateAlerts is registered.
     */
    private RouteAdapter stepsAdapter;

    /**
     * Stays null until getInfoPanel inflates the stub; handlers also test it to avoid inflating
     * the panel only to hide or sync it.
     */
    private View infoPanel;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView startIcon;
    private ImageView endIcon;
    private TabLayout modeTabs;

    /**
     * Snapshot of the style layers toggled per mode; null until collectDynamicLayers runs, which
     * the users of this list check for.
     */
    private List<Layer> dynamicLayers;

    private PtRouteOverlay mapController;
    /**
     * Receives PT directions routes and supplies the route bounds that onBoundsChanged fits the
     * camera to.
     */
    private final PtGuidanceViewModel ptRouteController;
    /**
     * Supplies the PT route pair and the follow mode flag, and is asked for a delayed route in
     * mode 6.
     */
    private final ConnectivityMonitor walkController;
    /**
     * Supplies the route pair handled by onNavigationRouteChanged and is asked for a delayed route
     * in mode 2.
     */
    private final PtRouteViewModel driveController;
    /**
     * Started when the mode becomes 7; its walk state drives both onNavigationStopped and
     * onWalkStateChanged.
     */
    private final WalkNavigationViewModel navigationController;

    /**
     * Observers for the route list and the two markers; each forwards its value to the matching
     * handler, which also accepts null.
     */
    private final Observer<List<DirectionsRoute>> routesData = routes -> onRoutesChanged(routes);
    private final Observer<LatLng> startPointData = point -> onStartPointChanged(point);
    private final Observer<LatLng> endPointData = point -> onEndPointChanged(point);

    /**
     * Field initializers such as routeSelectionListener and tabListener run before this body, so
     * they are already set when first used here.
     */
    public RoutePreviewController(MapboxMap map, AppCompatActivity activity,
                                  View navigationView,
                                  RoutePreviewViewModel previewViewModel,
                                  NavigationViewModel routeStore,
                                  MapAdvertViewModel advertViewModel,
                                  AlertsViewModel settings,
                                  PtGuidanceViewModel ptViewModel,
                                  ConnectivityMonitor connectivityMonitor,
                                  WalkNavigationViewModel transitNavigationViewModel,
                                  PtRouteViewModel navigationViewModel,
                                  PtRouteOverlay controller,
                                  Context context,
                                  NavigationRepositories analyticsRepositories) {
        this.settings = settings;
        // Looks up the buttons, the stub and the step list from navigationView once; the other
        // handlers reuse these views.
        this.views = new PreviewViews(navigationView);
        views.recenterButton.setOnClickListener(view -> onRecenterClicked(view));
        views.overviewButton.setOnClickListener(view -> onOverviewClicked(view));
        this.map = map;
        this.activity = activity;
        navViewModel = previewViewModel;
        this.routeStore = routeStore;
        sessionStore = advertViewModel;
        mapController = controller;
        this.context = context;
        analytics = analyticsRepositories;
        ptRouteController = ptViewModel;
        walkController = connectivityMonitor;
        driveController = navigationViewModel;
        navigationController = transitNavigationViewModel;

        // Must precede the route item observers, because updateAlerts writes to stepsAdapter.
        setupStepsList();
        // Route taps on the overlay reach routeSelectionListener, which selects that route in the
        // preview model.
        mapController.setRouteListener(routeSelectionListener);
        // The top panel's visibility changes the overlay's top padding, and the route geometry is
        // then refit.
        advertViewModel.getVisible().observe(activity, visible -> onPanelVisibilityChanged(visible));
        previewViewModel.getRoutes().observe(activity, routesData);
        previewViewModel.getRouteGeometry().observe(activity, routes -> showRoutePoints(routes));
        previewViewModel.getRouteItems().observe(activity, items -> updateAlerts(items));
        // Each loading state change re-renders the current route items so the adapter sees the new
        // busy flag.
        previewViewModel.getLoadingState().observe(activity,
                state -> onAlertsRefresh(previewViewModel, state));

        previewViewModel.getSelectedRouteIndex().observe(activity, index -> scrollStepsTo(index));
        previewViewModel.getSelectedLocation().observe(activity, startPointData);
        previewViewModel.getMarkerLocation().observe(activity, endPointData);
        // Each selected route starts the turn-by-turn activity through startNavigation.
        previewViewModel.getSelectedRoute().observe(activity, route -> startNavigation(route));
        previewViewModel.getRouteMessage().observe(activity, message -> showMessage(message));
        previewViewModel.getTitles().observe(activity, state -> updateInfoPanel(state));
        previewViewModel.getNavigationState().observe(activity, mode -> onNavigationModeChanged(mode));
        previewViewModel.getHasRestrictions().observe(activity, visible -> setRecenterVisible(visible));
        previewViewModel.getNoRouteFound().observe(activity, visible -> showStopDialog(visible));

        // The PtRouteViewModel parameter; a null pair hides the PT layers.
        navigationViewModel.getRouteLiveData()
                .observe(activity, result -> onNavigationRouteChanged(result));

        previewViewModel.getAlternativeSummary().observe(activity, summary -> updateModeTabs(summary));
        previewViewModel.getAlternativesVisible().observe(activity, visible -> setTabsVisible(visible));
        connectivityMonitor.getPtRoute().observe(activity, route -> onPtRouteChanged(route));
        connectivityMonitor.getFollowMode().observe(activity, visible -> onFollowModeChanged(visible));
        // The same state LiveData is observed twice: this observer acts only on WalkStop, the next
        // one on WalkOverview and WalkOverviewToNavigation.
        transitNavigationViewModel.getNavigationState().observe(activity,
                state -> onNavigationStopped(state));
        transitNavigationViewModel.getNavigationState().observe(activity,
                state -> onWalkStateChanged(state));
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Example: at density 3.0 this gives 144 px.
        bottomPadding = (int) (48 * context.getResources().getDisplayMetrics().density);
        // Runs after the mode observer is registered, which is why the layer helpers check
        // dynamicLayers for null.
        collectDynamicLayers();

        observeSettings();
        // PT route bounds arrive from the guidance model and are fitted with fixed sheet and
        // control offsets.
        ptViewModel.getRouteBounds().observe(activity, bounds -> onBoundsChanged(bounds));
    }

    /**
     * Positive action of the follow mode confirmation: closes the sheet, then asks the preview
     * model to check navigation readiness again.
     */
    private Unit dismissDialogAndEndWalk(SheetDialog dialog) {
        dialog.dismiss();
        navViewModel.checkNavigationReadiness();
        return null;
    }

    /**
     * When the panel is shown, the padding is the live height of the top panel view, or the
     * dimension resource if that view is missing; when hidden it is 0. The current route geometry
     * is then refit so the new padding takes effect.
     */
    private void onPanelVisibilityChanged(Boolean visible) {
        if (visible) {
            int defaultPadding = context.getResources().getDimensionPixelSize(DimenRes.top_panel_height);
            View riseView = activity.findViewById(ResourceIds.top_panel);
            int top = riseView != null ? riseView.getHeight() : defaultPadding;
            mapController.setTopPadding(top);
        } else {
            mapController.setTopPadding(0);
        }

        showRoutePoints(navViewModel.getRouteGeometry().getValue());
    }

    private void onOverviewBack() {
        navViewModel.onDetailsClosed();
    }

    /**
     * Maps the mode code to UI state. A null mode is ignored. If the panel exists, the tab whose
     * tag equals the mode is selected. The steps list is visible only in mode 0. For example, mode
     * 6 hides every dynamic layer except dynapt ones, asks walkController for a route after 500 ms
     * and hides the steps list. Modes with no branch below keep their current layers.
     */
    private void onNavigationModeChanged(Integer mode) {
        if (mode == null) return;
        if (infoPanel != null) {
            // Runs only on an inflated panel. Selecting a tab that is not already selected also
            // calls tabListener, which can call back into the preview model.
            for (int i = 0; i < getModeTabs().getTabCount(); i++) {
                TabLayout.Tab tab = getModeTabs().getTabAt(i);
                if ((int) tab.getTag() == mode) {
                    tab.select();
                }
            }
        }
            views.stepsList.setVisibility(mode == 0  ? View.VISIBLE : View.GONE);
        if (mode == 2) {
            hideDynamicLayers();
        } else if (mode == 6){
            hideDynamicLayersExceptDynapt();
        }else if (mode  == 0 || mode == -1 || mode == 5 || mode == 4) {
            // Only turns layers on, so a layer whose setting is off keeps whatever visibility it
            // had.
            updateLayerVisibility();

        }
        // Each of these modes asks a different model for a route, with the same 500 ms delay.
        if (mode == 0) {
            navViewModel.scheduleRouteUpdate(500);
        } else if (mode == 2) {
            driveController.scheduleRoute(500);
        } else if (mode == 6) {
            walkController.scheduleRoute(500);
        }
        // Camera changes are posted 500 ms later rather than applied at once.
        if (mode == 7) {
            navigationController.startNavigation();
            scheduleTiltView();
        }else if(mode ==8){
            scheduleOverview();
        }
    }


    private void onSwitchToRoutes() {
        navViewModel.onExitPreview();
    }

    private void onDriveModeTap() {
        navViewModel.onResumeNavigation();
    }

    /**
     * Asks for confirmation only when disabling and isDefaultFlagFalse is true. The sheet has no
     * negative button, so closing it any other way leaves the mode unchanged. Enabling, or
     * disabling with the flag off, goes straight to the model.
     */
    private void confirmAndSetMode(boolean enabled) {
        if (navViewModel.isDefaultFlagFalse() && !enabled) {
            SheetDialog.create(activity)
                    .setTitleRes(StringResources.confirm_dialog_title)
                    .setMessageRes(StringResources.confirm_mode_change_message)
                    .setPositiveButtonResListener(StringResources.confirm_dialog_positive, new kotlin.jvm.functions.Function1<SheetDialog, Unit>() {
                        @Override
                        public Unit invoke(SheetDialog dialog) {
                            dialog.dismiss();
                            navViewModel.onNavigationRequested(enabled);
                            return null;
                        }
                    })

                    .show();
        } else {
            navViewModel.onNavigationRequested(enabled);
        }
    }

    /**
     * Builds the timer from the route and an intent for NavigationActivity that carries the
     * session id and the value of consumeNavigationRequest. ThemeRestarter then launches it with
     * the activity.
     */
    private void startNavigation(DirectionsRoute route) {
        AlarmFreshnessTimer timer = AlarmFreshnessTimer.builder()
                .directionsRoute(route)
                .build();

        Intent navigationIntent = new Intent(activity, NavigationActivity.class);
        navigationIntent.putExtra("INTENT_EXTRA_APP_SESSION_ID",
                SessionIds.INSTANCE.getSessionId());
        navigationIntent.putExtra("INTENT_EXTRA_PREVIEW_STEPS",
                navViewModel.consumeNavigationRequest());

        ThemeRestarter.restartWithTheme(activity, timer, navigationIntent);
    }

    private void onTransitSelected() {
        navViewModel.onCancelRoutePreview();
    }

    /**
     * WalkOverview ends navigation in the preview model, while WalkOverviewToNavigation re-checks
     * readiness; other states are handled by onNavigationStopped or ignored.
     */
    private void onWalkStateChanged(WalkNavigationViewModel.WalkState state) {
        if (state == WalkNavigationViewModel.WalkState.WalkOverview) {
            navViewModel.onNavigationEnded();
        }else if(state == WalkNavigationViewModel.WalkState.WalkOverviewToNavigation){
            navViewModel.checkNavigationReadiness();}
    }

    private void scrollStepsTo(Integer index) {
        // Skips the scroll while the adapter has no items. The adapter was set during
        // construction, before this observer existed.
        if (views.stepsList.getAdapter().getItemCount() <= 0) {
            return;
        }
        views.stepsList.smoothScrollToPosition(index);
    }

    private void showMessage(String text) {
        Toaster.showToast(activity, text);
    }

    /**
     * Rebuilds the tabs from the model's mode list. tabListener is detached first, so adding and
     * selecting tabs here does not trigger navigation actions, and it is reattached at the end.
     * Example: modes [0, 3, 6] with current state 3 gives overview, routes and transit tabs, with
     * routes selected silently.
     */
    private void updateModeTabs(NavigationModesModel modes) {
        // getModeTabs inflates the panel on first use, so the panel is created here if it did not
        // exist yet.
        getModeTabs().removeAllTabs();
        getModeTabs().removeOnTabSelectedListener(tabListener);
        for (Integer mode : modes.getModes()) {
            TabLayout.Tab tab;
            switch (mode) {
                case 0:
                    tab = getModeTabs().newTab().setTag(0).setCustomView(LayoutRes.tab_overview);
                    getModeTabs().addTab(tab);
                    break;
                case 1:
                    tab = getModeTabs().newTab().setTag(1).setCustomView(LayoutRes.tab_drive);
                    getModeTabs().addTab(tab);
                    break;
                case 3:
                    tab = getModeTabs().newTab().setTag(3).setCustomView(LayoutRes.tab_routes);
                    getModeTabs().addTab(tab);
                    break;
                case 6:
                    tab = getModeTabs().newTab().setTag(6).setCustomView(LayoutRes.tab_transit);
                    getModeTabs().addTab(tab);
                    break;
                default:
                    Logger2.d("Invalid Mode");
                    break;
            }
            // The tab just added sits at the end, so the last index selects the tab for this mode.
            if (mode.equals(modes.getCurrentState())) {
                getModeTabs().getTabAt(getModeTabs().getTabCount() - 1).select();
            }
        }
        getModeTabs().addOnTabSelectedListener(tabListener);
    }

    /**
     * Police and camera layers are always shown. Restriction, traffic and dynapt layers are shown
     * only when their preview model flag is set.
     */
    private void updateLayerVisibility() {
        if (dynamicLayers != null) {
            for (Layer layer : dynamicLayers) {
                String id = layer.getId();
                if (id.startsWith("polices") || id.startsWith("cameras")) {
                    AppUtils.setLayerVisible(layer, true);
                } else if (id.startsWith("restrictions")) {
                    if (navViewModel.getShowRestrictions()) {
                        AppUtils.setLayerVisible(layer, true);
                    }
                } else if (id.startsWith("traffic")) {
                    if (navViewModel.getShowLiveTraffic()) {
                        AppUtils.setLayerVisible(layer, true);
                    }
                }else if (id.startsWith("dynapt-")){
                    if (navViewModel.hasLayer("dynapt-")) {
                        AppUtils.setLayerVisible(layer, true);
                    }
                }
            }
        }
    }

    /**
     * getCameraForLatLngBounds reads padding as left, top, right, bottom; the int argument is the
     * animation duration in milliseconds.
     */
    private void animateToBounds(LatLngBounds bounds, int omType, int[] paddingArray) {
        CameraPosition cUpdate = map.getCameraForLatLngBounds(bounds, paddingArray);
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cUpdate), omType);
    }

    private void setTabsVisible(boolean visible) {
        getModeTabs().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A Handler made on the observer's thread posts the tilt animation 500 ms after mode 7 starts
     * navigation.
     */
    private void scheduleTiltView() {
        Handler handler = new Handler();
        handler.postDelayed(() -> {

            animateToNavigationCamera();
        }, 500);
    }

    /**
     * Logs that the dialog was shown before opening it. The positive answer starts routing and the
     * negative one finishes it, each with freshly built routing data.
     */
    private void showStopDialog(Boolean visible) {
        analytics.logNoRouteDialogShown();
        SheetDialog.create(activity)
                .setTitleRes(StringResources.no_route_title)
                .setMessageRes(StringResources.no_route_message)
                .setPositiveButtonResListener(StringResources.no_route_positive,
                        dialog -> onWalkConfirmed(dialog))
                .setNegativeButtonResListener(StringResources.no_route_negative,
                        dialog -> onWalkCancelled(dialog))
                .show();
    }

    /**
     * Posts the overview camera 500 ms after mode 8 arrives.
     */
    private void scheduleOverview() {
        Handler handler = new Handler();
        handler.postDelayed(() -> {

            animateToOverviewCamera();
        }, 500);
    }

    private void setRecenterVisible(Boolean visible) {
        views.recenterButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Reads the style's layers once and keeps those with one of the five id prefixes. Layers added
     * to the style later are not part of this list.
     */
    private void collectDynamicLayers() {
        dynamicLayers = new ArrayList<>();

        for (Layer layer : map.getStyle().getLayers()) {
            String id = layer.getId();
            if (id.startsWith("restrictions") || id.startsWith("traffic") || id.startsWith("cameras") || id.startsWith("polices") || id.startsWith("dynapt-")) {
                dynamicLayers.add(layer);
            }
        }
    }

    /**
     * A tap on a step leaves locked mode, which can open the confirmation sheet in
     * confirmAndSetMode.
     */
    private Unit onStepClicked(RouteItem item) {
        stopLockedMode();
        return Unit.INSTANCE;
    }

    /**
     * The second adapter callback enters locked mode; enabling never shows a confirmation.
     */
    private Unit onStepSelected(RouteItem item) {
        startLockedMode();
        return Unit.INSTANCE;
    }

    /**
     * Passes the display metrics and the model's current busy flag with the items so the adapter
     * can render both.
     */
    private void updateAlerts(List<RouteItem> items) {
        stepsAdapter.updateItems(items, activity.getResources()
                        .getDisplayMetrics(),

                navViewModel.isBusy());
    }

    /**
     * Like the other icon and text getters, calling this inflates the info panel if needed and
     * caches the view.
     */
    private ImageView getEndIcon() {
        if (endIcon == null) {
            endIcon = getInfoPanel().findViewById(ResourceIds.end_icon);
        }
        return endIcon;
    }

    /**
     * A null pair, or a pair without a route, hides the PT layers. Otherwise the route's features
     * are drawn with the point from the pair, and the camera fits their bbox with the header
     * offset added to one padding and half the screen height as the last, e.g. 1000 px on a 2000
     * px screen. Its directions route, if any, then goes to ptRouteController.
     */
    private void onNavigationRouteChanged(Pair2<PtRouteItem, RoutingPointEntity> routePair) {
        if (routePair == null) {
            mapController.hidePtLayers();
            return;
        }
        PtRouteItem route = routePair.first;
        final LatLngEntity latLng = routePair.second.getLatLngEntity();
        if (route != null) {
            mapController.showPtRoute(route.getPtRouteEntity().getFeatureCollection(), latLng);
            BoundingBox bbox = route.getPtRouteEntity().getFeatureCollection().bbox();
            int bottomSheet = context.getResources().getDimensionPixelOffset(DimenRes.preview_header_offset);
            mapController.animateToBox(bbox, bottomPadding, bottomPadding + bottomSheet,
                    bottomPadding, (int) (screenHeight * 0.5));
        } else {
            mapController.hidePtLayers();
        }
        PtDirectionsRoute ptDirectionsRoute = route != null ? route.getPtRouteEntity().getPtDirectionsRoute() : null;
        if (ptDirectionsRoute != null) {
            ptRouteController.setRoute(ptDirectionsRoute);
        }
    }

    private ImageView getStartIcon() {
        if (startIcon == null) {
            startIcon = getInfoPanel().findViewById(ResourceIds.start_icon);
        }
        return startIcon;
    }

    /**
     * Same drawing and fitting as onNavigationRouteChanged, but it uses the PT header size and 20%
     * of the screen height, e.g. 400 px on 2000 px. Unlike that handler it expects the pair itself
     * to be non-null.
     */
    private void onPtRouteChanged(Pair2<PtRouteEntity, LatLngEntity> pair) {
        PtRouteEntity ptRouteEntity = pair.first;
        final LatLngEntity latLng = pair.second;
        if (ptRouteEntity != null) {
            mapController.showPtRoute(ptRouteEntity.getFeatureCollection(), latLng);
            BoundingBox bbox = ptRouteEntity.getFeatureCollection().bbox();
            int bottomSheet = context.getResources().getDimensionPixelSize(DimenRes.pt_preview_header_size);
            mapController.animateToBox(bbox, bottomPadding, bottomPadding + bottomSheet,
                    bottomPadding, (int) (screenHeight * 0.2));
        } else {
            mapController.hidePtLayers();
        }
    }

    /**
     * First access inflates the panel and attaches tabListener; updateModeTabs later detaches and
     * reattaches it around rebuilds.
     */
    private TabLayout getModeTabs() {
        if (modeTabs == null) {
            modeTabs = getInfoPanel().findViewById(ResourceIds.mode_tabs);
            modeTabs.addOnTabSelectedListener(tabListener);
        }
        return modeTabs;
    }

    /**
     * Acts only when follow mode turns on. With isDefaultFlagFalse it asks for confirmation, whose
     * positive button re-checks readiness; otherwise readiness is checked at once. Turning follow
     * mode off does nothing here.
     */
    private void onFollowModeChanged(boolean enabled) {
        if (enabled) {
            if (navViewModel.isDefaultFlagFalse()) {
                SheetDialog.create(activity)
                        .setTitleRes(StringResources.confirm_dialog_title)
                        .setMessageRes(StringResources.confirm_walk_message)
                        .setPositiveButtonResListener(StringResources.confirm_dialog_positive,
                                dialog -> dismissDialogAndEndWalk(dialog))

                        .show();
            } else {
                navViewModel.checkNavigationReadiness();
            }
        }
    }


    /**
     * A ViewStub can be inflated only once, and the null check ensures that. The back and start
     * buttons are wired during that single inflation.
     */
    private View getInfoPanel() {
        if (infoPanel == null) {
            infoPanel = views.infoPanelStub.inflate();
            infoPanel.findViewById(ResourceIds.back_button).setOnClickListener(view -> onBackButtonClicked(view));
            infoPanel.findViewById(ResourceIds.start_button).setOnClickListener(view -> onStartClicked(view));
        }
        return infoPanel;
    }

    /**
     * On WalkStop, camera tracking is cleared and the camera moves at once to the same tilt and
     * bearing that animateToOverviewCamera uses. All gestures except tilt are restored,
     * attribution, logo and compass are hidden, and the model cancels navigation.
     */
    private void onNavigationStopped(WalkNavigationViewModel.WalkState state) {
        if (state == WalkNavigationViewModel.WalkState.WalkStop) {
            // setCameraMode is called only when the location component is activated.
            if (map.getLocationComponent().isLocationComponentActivated()) {
                map.getLocationComponent().setCameraMode(CameraMode.NONE);
            }

            CameraPosition pos = new CameraPosition.Builder()
                    .tilt(0)
                    .bearing(-1)
                    .build();
            map.moveCamera(CameraUpdateFactory.newCameraPosition(pos));

            map.getUiSettings().setAllGesturesEnabled(true);
            map.getUiSettings().setTiltGesturesEnabled(false);


            map.getUiSettings().setAttributionEnabled(false);
            map.getUiSettings().setLogoEnabled(false);
            map.getUiSettings().setCompassEnabled(false);
            navViewModel.onCancelNavigation();
        }
    }

    private TextView getTitleView() {
        if (titleView == null) {
            titleView = getInfoPanel().findViewById(ResourceIds.title_text);
            // A title tap opens route options through onTrafficTap.
            titleView.setOnClickListener(view -> onTrafficClicked(view));

        }
        return titleView;
    }

    /**
     * Example: with bottomPadding 96 and a 200 px sheet offset, the top padding is 296 and the
     * bottom padding is 96 plus the controls and info offsets. The duration of 1 ms makes the move
     * nearly instant.
     */
    private void onBoundsChanged(LatLngBounds bounds) {
        int[] padding = new int[4];
        int sheet = context.getResources().getDimensionPixelOffset(DimenRes.preview_header_offset);
        int controls = context.getResources().getDimensionPixelOffset(DimenRes.preview_controls_offset);
        int info = context.getResources().getDimensionPixelOffset(DimenRes.preview_info_offset);
        padding[0] = bottomPadding;
        padding[1] = bottomPadding + sheet;
        padding[2] = bottomPadding;
        padding[3] = bottomPadding + controls + info;
        animateToBounds(bounds, 1, padding);
    }

    private TextView getSubtitleView() {
        if (subtitleView == null) {
            subtitleView = getInfoPanel().findViewById(ResourceIds.subtitle_text);
            // A subtitle tap opens the route plan through onTransitTap.
            subtitleView.setOnClickListener(view -> onTransitClicked(view));
        }
        return subtitleView;
    }

    /**
     * Given to the overlay in the constructor; a tapped route becomes the selected route in the
     * preview model.
     */
    private final RouteSelectionListener routeSelectionListener = new RouteSelectionListener() {
        @Override
        public void onRouteSelected(DirectionsRoute route) {
            navViewModel.selectRoute(route);
        }
    };

    /**
     * When visible, the panel shows the model's two icon resources; the primary text goes to the
     * subtitle and the secondary text to the title, with default strings used when they are empty.
     * When hidden, an existing panel is hidden and the advert model is told; a panel never
     * inflated stays uninflated.
     */
    private void updateInfoPanel(LabelState model) {
        if (model.isVisible()) {
            getInfoPanel().setVisibility(View.VISIBLE);
            getStartIcon().setImageResource(model.getLimit());
            getEndIcon().setImageResource(model.getOrder());
            getSubtitleView().setText(
                    LocalFileValidator.isEmpty(model.getPrimary())
                            ? activity.getResources()
                            .getString(StringResources.default_subtitle)
                            : model.getPrimary());
            getTitleView().setText(
                    LocalFileValidator.isEmpty(model.getSecondary())
                            ? activity.getResources()
                            .getString(StringResources.default_title)
                            : model.getSecondary());
        } else {
            if (infoPanel != null) {
                getInfoPanel().setVisibility(View.GONE);
                sessionStore.onAdvertClosed();
            }
        }
    }

    /**
     * Hides every collected dynamic layer; used for mode 2.
     */
    private void hideDynamicLayers() {
        if (dynamicLayers != null) {
            for (Layer layer : dynamicLayers) {
                AppUtils.setLayerVisible(layer, false);
            }
        }
    }

    /**
     * Fits the overlay to the route geometry, both when the geometry changes and after the top
     * padding changes.
     */
    private void showRoutePoints(List<LatLng> routes) {
        mapController.fitBounds(routes);
    }

    /**
     * Used for mode 6: dynapt layers are skipped, so their visibility stays as it was.
     */
    private void hideDynamicLayersExceptDynapt() {
        if (dynamicLayers != null) {
            for (Layer layer : dynamicLayers) {
                if (layer.getId().startsWith("dynapt-")) {
                    continue;
                }
                AppUtils.setLayerVisible(layer, false);
            }
        }
    }

    /**
     * Copies the permission and location-disabled flags into the settings view model's LiveData,
     * using the activity lifecycle.
     */
    private void observeSettings() {
        navViewModel.getPermissionRequired().observe(activity,
                settings.locationPermissionVisible::setValue);
        navViewModel.getLocationDisabled().observe(activity,
                settings.locationDisabledVisible::setValue);
    }

    /**
     * The snap helper reports the snapped step position to onRouteSelected(int), which highlights
     * that route on the overlay. The adapter's two callbacks map step clicks and selections to
     * leaving and entering locked mode.
     */
    private void setupStepsList() {
        SnapPositionHelper selector = new SnapPositionHelper();
        selector.setOnSnapPositionChangeListener(this);
        selector.attachToRecyclerView(views.stepsList);
        stepsAdapter = new RouteAdapter(item -> onStepClicked(item),
                item -> onStepSelected(item));
        views.stepsList.setAdapter(stepsAdapter);
        views.stepsList.addItemDecoration(new SpacingItemDecoration(activity, 8));
    }

    /**
     * Animates to tilt 40 and zoom 17. Only after the animation finishes are gestures disabled and
     * tracking set. An interrupted animation skips both, leaving gestures enabled.
     */
    private void animateToNavigationCamera() {
        CameraPosition pos = new CameraPosition.Builder()
                .tilt(40)
                .zoom(17)
                .build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(pos), new MapboxMap.CancelableCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
                map.getUiSettings().setAllGesturesEnabled(false);
                // 32: tracking camera mode that follows the compass bearing
                map.getLocationComponent().setCameraMode(32);
            }
        });
    }

    /**
     * Flattens the camera, then, once the animation finishes, restores gestures except tilt. If
     * walkController currently holds a PT route, the camera is refit to its bbox with the same
     * padding as onPtRouteChanged.
     */
    private void animateToOverviewCamera() {
        CameraPosition pos = new CameraPosition.Builder()
                .tilt(0)
                .bearing(-1)
                .build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(pos), new MapboxMap.CancelableCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
                map.getUiSettings().setAllGesturesEnabled(true);
                map.getUiSettings().setTiltGesturesEnabled(false);
                map.getUiSettings().setAttributionEnabled(false);

                map.getUiSettings().setCompassEnabled(false);
                PtRouteEntity routeEntity=null;
                Pair2<PtRouteEntity, LatLngEntity> pair = walkController.getPtRoute().getValue();
                if(pair!=null){
                    routeEntity=pair.first;
                }
                if(routeEntity!=null) {
                    BoundingBox bbox = routeEntity.getFeatureCollection().bbox();
                    int bottomSheet = context.getResources().getDimensionPixelSize(DimenRes.pt_preview_header_size);
                    mapController.animateToBox(bbox, bottomPadding, bottomPadding + bottomSheet,
                            bottomPadding, (int) (screenHeight * 0.2));
                }
            }
        });
    }

    /**
     * Views looked up once from the navigation view passed to the constructor.
     */
    private static final class PreviewViews {
        final View overviewButton;
        final ViewStub infoPanelStub;
        final RecyclerView stepsList;
        final View recenterButton;

        PreviewViews(View root) {
            overviewButton = root.findViewById(ResourceIds.overview_button);
            infoPanelStub = root.findViewById(ResourceIds.info_panel_stub);
            stepsList = root.findViewById(ResourceIds.steps_list);
            recenterButton = root.findViewById(ResourceIds.recenter_button);
        }
    }


    /**
     * The recenter button opens the restrictions bottom sheet.
     */
    private void onRecenterClicked(View view) {
        showRestrictionSettings();
    }

    /**
     * The overview button asks the model to start navigation to the target.
     */
    private void onOverviewClicked(View view) {
        toggleOverview();
    }

    /**
     * Delegates to the activity's back handling; also used by the info panel's back button.
     */
    void goBack() {
        activity.onBackPressed();
    }

    public void onTrafficTap() {
        navViewModel.onRouteOptionsClicked();
    }

    public void onTransitTap() {
        navViewModel.onRoutePlanClicked();
    }

    public void resetMapCamera() {
        mapController.resetRoute();
    }

    public void toggleOverview() {
        navViewModel.startNavigationToTarget();
    }

    public void startLockedMode() {
        confirmAndSetMode(true);
    }

    public void stopLockedMode() {
        confirmAndSetMode(false);
    }

    /**
     * Re-renders the latest route items so their busy flag matches the new loading state; nothing
     * happens while no items exist.
     */
    private void onAlertsRefresh(RoutePreviewViewModel previewViewModel, Boolean state) {
        List<RouteItem> items = previewViewModel.getRouteItems().getValue();
        if (items != null) {
            updateAlerts(items);
        }
    }

    /**
     * Positive no-route answer: logs the confirmation and starts routing with newly built routing
     * data.
     */
    private Unit onWalkConfirmed(SheetDialog dialog) {
        dialog.dismiss();
        analytics.logNoRouteDialogConfirmed();
        routeStore.startRoutingWithData(routeStore.buildRoutingData());
        return null;
    }

    /**
     * Negative no-route answer: logs the dismissal and finishes routing with newly built routing
     * data.
     */
    private Unit onWalkCancelled(SheetDialog dialog) {
        dialog.dismiss();
        analytics.logNoRouteDialogDismissed();
        routeStore.finishRouting(routeStore.buildRoutingData());
        return null;
    }


    /**
     * Reached from the info panel's start button; sends a routing request through the preview
     * model.
     */
    void onSettingsClick() {
        navViewModel.sendRoutingRequest();
    }

    /**
     * Tells the model tracking starts, then shows the restrictions sheet under a fixed fragment
     * tag.
     */
    void showRestrictionSettings() {
        navViewModel.onStartTracking();
        RestrictionsBottomSheet sheet = RestrictionsBottomSheet.newInstance();
        sheet.show(activity.getSupportFragmentManager(),
                "RestrictionSettingsDialogFragment");
    }

    private void onStartClicked(View view) {
        onSettingsClick();
    }

    private void onBackButtonClicked(View view) {
        goBack();
    }

    private void onTrafficClicked(View view) {
        onTrafficTap();
    }

    private void onTransitClicked(View view) {
        onTransitTap();
    }

    /**
     * Tab tags set in updateModeTabs select the action: 1 resumes navigation, 6 cancels the route
     * preview, 0 closes details and 3 exits the preview. Unselect and reselect are ignored, so
     * tapping the current tab does nothing.
     */
    private final TabLayout.OnTabSelectedListener tabListener =
            new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    int mode = (int) tab.getTag();
                    switch (mode) {
                        case 1:
                            onDriveModeTap();
                            break;
                        case 6:
                            onTransitSelected();
                            break;
                        case 0:
                            onOverviewBack();
                            break;
                        case 3:
                            onSwitchToRoutes();
                            break;
                        default:
                            Logger2.e("Invalid Navigation Mode");

                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            };

    /**
     * A null list becomes an empty one, so the overlay clears its routes instead of receiving
     * null.
     */
    private void onRoutesChanged(List<DirectionsRoute> routes) {
        if (routes == null) {
            mapController.setRoutes(Collections.emptyList());
        } else {
            mapController.setRoutes(routes);
        }
    }

    /**
     * Null removes the origin marker; a point moves it there.
     */
    private void onStartPointChanged(LatLng point) {
        if (point == null) {
            mapController.removeOriginMarker();
        } else {
            mapController.setOrigin(point);

        }
    }

    /**
     * Null removes the destination marker; a point moves it there.
     */
    private void onEndPointChanged(LatLng point) {
        if (point == null) {
            mapController.removeDestinationMarker();
        } else {
            mapController.setDestination(point);
        }
    }

    /**
     * Called by the snap helper when the snapped step changes; the index is passed unchanged to
     * the overlay.
     */
    @Override
    public void onRouteSelected(int index) {
        mapController.selectRouteIndex(index);
    }
}
