/*
 * Runs the main map screen: onCreate routes deep or share links, injects dependencies, inflates
 * the drawer layout, starts asynchronous map loading and obtains the activity-scoped view models.
 * When the map is ready, listeners are registered and a style is requested; only after the style
 * loads are the controllers built that bind view models to the map, the coordinator layout and the
 * bottom sheets. The map, location component, route tracker and several controllers are shared
 * fields that stay null until those callbacks run, so lifecycle methods null-check them. Back
 * presses and events from the app store are routed by the current app state, which also decides
 * whether the lazily inflated navigation drawer is locked.
 */
package ir.weldazo;

import ralnorix.MissingPlaceFragment;

import app.home.advert.MapAdvertView;
import app.home.advert.MapAdvertViewModel;
import app.actors.AirPollutionActor;
import app.airpollution.AirPollutionViewBinder;
import app.airpollution.AirPollutionViewModel;
import app.alerts.AlertsViewModel;
import app.alerts.LocationPermissionController;
import app.alerts.LocationPermissionState;
import app.alerts.LocationViewModel;
import app.alerts.SnackMessage;
import app.res.AppComponent;
import app.res.DimenRes;
import app.res.ResourceIds;
import app.res.StringResources;
import app.res.StyleRes;
import app.module.AppRestarter;
import app.module.AppUtils;
import app.module.BoundsProvider;
import app.module.FirebaseAppIds;
import app.location3.AppNavigationActions;
import app.history2.BaseActivity;
import discover.bundle.shortcut.BundleShortcutsController;
import discover.bundle.shortcut.BundlesViewModel;
import app.camera.CameraActions;
import app.config.presenter.AppInitPresenter;
import app.ui.binding.DrawerBinding;
import app.deeplink2.DeepLinkBinder;
import app.deeplink2.DeepLinkViewModel;
import analytics.DeviceInfo;
import app.dialog.SheetDialog;
import app.geo.DynamicActionHandler;
import app.factory3.DynamiteActionViewModel;
import app.data.repository.NavigationRepositories;
import app.data.repository.BuildConfigProvider;
import app.data.repository.MapEventHandler;
import app.di.ExploreListingsMapViewModel;
import app.di.ExploreMapController;
import favorites.FavoritesController;
import favorites.PlacesViewModel;
import poi.phone.feedback.PoiPhoneFeedbackBinder;
import app.filter.FiltersViewModel;
import dagger.android.AndroidInjection;
import dagger.android.HasAndroidInjector;
import links.DeepLinkIntents;
import links.DeepLinkRouter;
import app.sheet.LiveLocationButton;
import app.sheet.LiveLocationViewModel;
import logging.Logger2;
import app.login2.LoginFragment;
import app.mapper.LatLngEntityMapper;
import app.mapscreen.MapScreen;
import app.mapscreen.NavigationViewModel;
import app.mapscreen.PtRouteOverlay;
import app.mapscreen.RoutePreviewController;
import app.mapscreen.RoutePreviewViewModel;
import app.navigation3.BottomOptionsView;
import app.navigation3.BottomOptionsViewModel;
import navigator.AttachableNavigator;
import app.event.BottomSheetViewModel;
import app.event.MainBottomSheetController;
import app.event.NavigationFragmentStore;
import app.event.PoiNavigator;
import app.ixretra.PerformanceMetricsReporter;
import permission.PermissionHandler;
import poi.phone.feedback.PoiPhoneFeedbackViewModel;
import app.poi.PoiBottomSheetViewModel;
import app.poi.PoiPresenter;
import app.poi.PoiPreviewViewModel;
import poi.map.PoiMapClickHandler;
import ui.pt.steps.PtRouteViewModel;
import app.obrinix.PtGuidanceViewModel;
import app.receivers.MapUrlConfig;
import app.receivers.NetworkReceiverRegistrar;
import app.region.overlay.GeometryViewModel;
import app.region.overlay.RegionOverlayController;
import app.routing.SavedPlacesViewModel;
import app.reports.MainThreadRethrower;
import app.reports.AppLogger;
import app.navigation5.RouteMapObserver;
import app.di.factory.NavigationRouteActor;
import app.navigation.search.DiscoverResultsController;
import app.navigation.search.SearchViewModel;
import app.search6.SearchToolbarBinder;
import app.search.ui2.SearchResultsView;
import app.search.ui2.SecondStageSearchViewModel;
import app.snackbar.CustomSnackbar;
import app.store.IntPair;
import app.suggestion.ui.SuggestionMapController;
import app.suggestion.ui.SuggestionOnAppOpenViewModel;
import app.taster.TasterFragment;
import app.radio.LocationTelemetry;
import app.toast.Toaster;
import navigation.walk.ConnectivityMonitor;
import navigation.walk.WalkNavigationPresenter;
import navigation.walk.WalkNavigationViewModel;
import webview.WebViewFragment;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.squareup.picasso.Picasso;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import ir.obredex.domain.entity.CameraPosition;
import ir.obredex.domain.store.appnavigation.AppState;
import ir.obredex.presentation.airpollution.AirPollutionView;
import ir.obredex.presentation.custom.NavigationOptionsView;
import ir.obredex.presentation.home.drawer.NavDrawerView;
import ir.obredex.presentation.layers.LayersMapController;
import ir.obredex.presentation.indoor.IndoorViewModel;
import app.di4.IndoorMapController;
import ir.obredex.presentation.layers.LayersViewModel;
import ir.obredex.presentation.settings.screen.SettingsActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import javax.inject.Inject;

/**
 * Acts as MapEventHandler (handleEvent receives pairs once appStore.register(this) runs in
 * onCreate), PoiNavigator (exposes the support fragment manager), BoundsProvider (getBounds) and
 * HasAndroidInjector (returns the injected dispatcher).
 */
public class MainActivity extends BaseActivity implements MapEventHandler,
        PoiNavigator, BoundsProvider, HasAndroidInjector {

    public static final int DEFAULT_INT = 0;

    /**
     * Kept in a field so the same observer instance is registered on snackbarEvent in onCreate; it
     * forwards to onTitleChanged, which writes the event's string into titleButton.
     */
    private Observer<NavigationViewModel.SnackbarEvent> onDestinationChanged = this::onTitleChanged;
    /**
     * Held as a field because removal needs the same instance that was added: setupMapListeners
     * adds it and onDestroy removes it, and a second method reference would be a different object.
     */
    private MapboxMap.OnCameraIdleListener onCameraIdleListener = this::onCameraMoveIdle;
    /**
     * Injected before super.onCreate and passed to MapScreen when the style loads.
     */
    @Inject
    LatLngEntityMapper cameraHelper;
    /**
     * Assigned in onCreate; ensureNavDrawer inflates its stub and setupDrawerListener attaches to
     * its drawer, so neither may run before onCreate sets it.
     */
    private DrawerBinding binding;
    private MapView mapView;
    private BottomOptionsView reportController;
    private GeometryViewModel poiViewModel;
    private PtGuidanceViewModel ptGuidanceViewModel;
    private PtRouteViewModel ptRouteViewModel;
    private MainBottomSheetController tripController;
    NavigationViewModel mainViewModel;
    RoutePreviewViewModel userStateViewModel;
    LocationViewModel locationViewModel;
    private NavigationOptionsView navigationOptionsView;
    private MaterialButton titleButton;
    /**
     * True when onCreate received a saved bundle; onNewIntent reads it once to decide whether
     * links go through DeepLinkRouter, then clears it.
     */
    private boolean isRestoredState = false;
    private BundleShortcutsController trafficController;
    LayersViewModel layersViewModel;
    private LayersMapController layersController;
    private DiscoverResultsController placesController;
    @Inject
    MapUrlConfig mapUrlConfig;

    ExploreListingsMapViewModel searchResultsViewModel;
    LiveLocationViewModel mapViewModel;
    SuggestionOnAppOpenViewModel suggestionViewModel;

    @Inject
    LocationTelemetry locationTelemetry;

    AirPollutionViewModel airPollutionViewModel;

    IndoorViewModel indoorViewModel;

    private AirPollutionView airPollutionView;

    private WalkNavigationPresenter walkNavigationPresenter;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    AppComponent appStore;

    @Inject
    NavigationRepositories analyticsLogger;

    DeepLinkViewModel deepLinkViewModel;

    @Inject
    public AppNavigationActions settingsManager;

    @Inject
    public Picasso picasso;

    @Inject
    AppInitPresenter appInitPresenter;

    @Inject
    BuildConfigProvider settingsProvider;

    @Inject
    NavigationRouteActor navigationRouter;

    @Inject
    DispatchingAndroidInjector<Object> androidInjector;

    @Inject
    public CameraActions cameraActions;

    @Inject
    public AirPollutionActor cameraStateActor;

    @Inject
    public AppLogger reportLogger;

    @Inject
    DeviceInfo deviceInfo;

    @Inject
    public SavedPlacesViewModel remoteConfigHelper;

    @Inject
    public PermissionHandler permissionHandler;

    private BottomSheetViewModel navigationStateController;

    @Inject
    NavigationFragmentStore notificationViewModel;

    @Inject
    public DynamicActionHandler dynamicActionHandler;

    @Inject
    NetworkReceiverRegistrar networkReceiverRegistrar;

    @Inject
    PerformanceMetricsReporter performanceMetricsReporter;

    /**
     * Created in onStyleLoaded before setupMapComponents, which passes it to PtRouteOverlay; null
     * until then, which is why onStart and onStop check it.
     */
    private RouteMapObserver mapTracker;
    private MapboxMap mapboxMap;
    /**
     * Built in setupMapComponents, so it stays null until the style has loaded; onStart, onStop
     * and onDestroy check for null first.
     */
    private MapScreen mapControlsController;
    /**
     * Set in setupMapListeners; until then activateLocationComponent and onLocationEnabledChanged
     * do nothing.
     */
    private LocationComponent locationComponent;
    private SearchToolbarBinder searchToolbarBinder;
    private SearchResultsView searchResultsAdapter;
    private FavoritesController favoritesController;
    private ExploreMapController routeController;

    PlacesViewModel placesViewModel;

    private BundlesViewModel businessViewModel;
    private SearchViewModel locationSearchViewModel;
    private SecondStageSearchViewModel searchViewModel;
    private app.search6.SearchViewModel searchToolbarViewModel;
    private DynamiteActionViewModel activityViewModel;
    private BottomOptionsViewModel mapFeatureViewModel;
    private MapAdvertViewModel mapAdvertViewModel;
    private AlertsViewModel alertsViewModel;
    /**
     * Set in onCreate; while true, the first handleEvent pair of (2100, 16) clears it and turns
     * driving off, so later identical pairs are ignored.
     */
    private boolean isPermissionRequested;

    private ConnectivityMonitor connectivityMonitor;

    private WalkNavigationViewModel walkNavigationViewModel;
    private View overlayView;
    private ExtendedFloatingActionButton extendedFab;
    private CoordinatorLayout coordinatorLayout;

    private PoiPhoneFeedbackViewModel poiPhoneFeedbackViewModel;
    private PoiPhoneFeedbackBinder poiPhoneFeedbackView;
    private NavDrawerView navDrawerView;
    /**
     * Records the lock state asked for while the drawer stub is still uninflated; ensureNavDrawer
     * applies it when it inflates the view.
     */
    private boolean isDrawerLocked = false;
    private ImageView iconView;

    private PoiBottomSheetViewModel poiBottomSheetViewModel;
    private PoiPreviewViewModel mapViewModelHolder;
    private PoiPresenter poiPresenter;
    private PoiMapClickHandler poiMapClickHandler;
    private LocationPermissionController locationPermissionController;
    private RoutePreviewController routePreviewController;
    private RegionOverlayController mapStyleController;

    /**
     * Called with 0 from onCreate and with the second value of any event pair whose first value is
     * 20. Except for 1001, the value itself is not read: the drawer is unlocked in Destroy,
     * FreeRoam and ExploreFeed and locked in every other state. Example: handleNavEvent(0) in
     * FreeRoam before the drawer is inflated only sets isDrawerLocked to false.
     */
    private void handleNavEvent(int resId) {
        // 1001 asks to leave the activity
        if (resId == 1001) {
            analyticsLogger.logQuit();
            // Calls the superclass handler directly, skipping this class's onBackPressed override
            // with its drawer, exit-dialog and state handling.
            super.onBackPressed();
            return;
        }

        switch (appStore.getAppStateStore().getState()) {
            case Destroy:
            case FreeRoam:
            case ExploreFeed:
                unlockNavDrawer();
                break;
            default:
                lockNavDrawer();
        }
    }

    /**
     * Called at the end of onCreate; removes the notification posted with id 5678, if one is
     * showing.
     */
    private void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(5678);
    }

    /**
     * The extra is removed after it is acted on, so a later check of the same Intent object does
     * not clear navigation data a second time; an absent extra defaults to false.
     */
    private void clearNavigationDataIfRequested() {
        Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra("EXTRA_CLEAR_NAVIGATION_DATA", false)) {
            intent.removeExtra("EXTRA_CLEAR_NAVIGATION_DATA");
            navigationRouter.clearNavigationData();
        }
    }

    /**
     * Resolves the event's string resource id through getString; titleButton must already be
     * looked up, which onCreate does before observing snackbarEvent.
     */
    private void updateTitle(NavigationViewModel.SnackbarEvent event) {
        titleButton.setText(getString(event.getResId()));
    }

    /**
     * Every view model comes from one provider scoped to this activity with the injected factory,
     * so the instances outlive configuration changes and are the same objects later handed to
     * controllers. It needs coordinatorLayout, which onCreate looks up first, because
     * LocationPermissionController and PoiPhoneFeedbackBinder capture it here.
     */
    private void initViewModels() {
        ViewModelProvider provider = new ViewModelProvider(this, viewModelFactory);
        mainViewModel = provider.get(NavigationViewModel.class);
        mapAdvertViewModel = provider.get(MapAdvertViewModel.class);
        locationSearchViewModel = provider.get(SearchViewModel.class);
        businessViewModel = provider.get(BundlesViewModel.class);
        activityViewModel = provider.get(DynamiteActionViewModel.class);
        placesViewModel = provider.get(PlacesViewModel.class);
        layersViewModel = provider.get(LayersViewModel.class);
        userStateViewModel = provider.get(RoutePreviewViewModel.class);
        locationViewModel = provider.get(LocationViewModel.class);
        alertsViewModel = provider.get(AlertsViewModel.class);
        ptGuidanceViewModel = provider.get(PtGuidanceViewModel.class);
        connectivityMonitor = provider.get(ConnectivityMonitor.class);
        walkNavigationViewModel = provider.get(WalkNavigationViewModel.class);
        ptRouteViewModel = provider.get(PtRouteViewModel.class);
        searchResultsViewModel = provider.get(ExploreListingsMapViewModel.class);
        navigationStateController = provider.get(BottomSheetViewModel.class);
        airPollutionViewModel = provider.get(AirPollutionViewModel.class);
        indoorViewModel = provider.get(IndoorViewModel.class);
        mapViewModel = provider.get(LiveLocationViewModel.class);
        suggestionViewModel = provider.get(SuggestionOnAppOpenViewModel.class);
        poiPhoneFeedbackViewModel = provider.get(PoiPhoneFeedbackViewModel.class);
        deepLinkViewModel = provider.get(DeepLinkViewModel.class);
        poiViewModel = provider.get(GeometryViewModel.class);
        // Registered before locationPermissionController is assigned; LiveData only delivers to an
        // owner that is at least started, so these handlers run after the controller below exists.
        mainViewModel.locationDisabledEvent.observe(this, this::onNavigationStartRequested);
        mainViewModel.locationNotAvailableEvent.observe(this, this::onNavigationStopRequested);

        // Receives both prompt paths: the Void events above call it with (TRUE, FALSE), while the
        // Boolean prompts below forward their value with TRUE.
        locationPermissionController = new LocationPermissionController(this,
                alertsViewModel,
                locationViewModel,
                mainViewModel,
                coordinatorLayout,
                analyticsLogger,
                permissionHandler
        );
        mainViewModel.locationDisabledPrompt.observe(this, this::onRouteStartChanged);
        mainViewModel.locationServicesPrompt.observe(this, this::onRouteStopChanged);
        poiPhoneFeedbackView = new PoiPhoneFeedbackBinder(coordinatorLayout,
                this,
                poiPhoneFeedbackViewModel
        );

        // A location-enabled change re-activates the location component against the map's current
        // style, whatever the emitted value.
        locationViewModel.locationEnabledState.observe(this, this::onStyleRefreshRequested);
        // Camera-in-bounds values toggle the location component on or off through
        // onLocationEnabledChanged.
        locationSearchViewModel.getCameraInBounds().observe(this, this::onLocationEnabledChanged);
        // Route events from public transport guidance open the settings screen.
        ptGuidanceViewModel.getRouteEvents().observe(this, this::onSettingsRequested);
    }

    /**
     * Stores the map and its location component in the fields used by later callbacks. The camera
     * listener is the field instance so onDestroy can remove it; location clicks go to analytics
     * and stale-state changes to telemetry.
     */
    private void setupMapListeners(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
        this.locationComponent = mapboxMap.getLocationComponent();
        mapboxMap.addOnCameraIdleListener(onCameraIdleListener);
        locationComponent.addOnLocationClickListener(analyticsLogger::logLocationClick);
        locationComponent.addOnLocationStaleListener(this::onLocationStale);
    }

    private void setupMapStyle(MapboxMap mapboxMap) {
        // Style loading is asynchronous; everything that needs a Style waits for onStyleLoaded,
        // which receives the map and the loaded style.
        mapboxMap.setStyle(mapUrlConfig.getStylePreviewJsonUrl(), style -> onStyleLoaded(mapboxMap, style));
    }

    /**
     * Called only from onStyleLoaded, after mapTracker is set and the location component is
     * activated. View models not obtained in initViewModels come from a new provider with the same
     * owner and factory, which returns the stored instance per class. Order matters:
     * ptRouteOverlay is shared by RoutePreviewController and PoiPresenter, and mapViewModelHolder
     * must be obtained before MapScreen, LayersMapController, PoiMapClickHandler and PoiPresenter
     * take it.
     */
    private void setupMapComponents(MapboxMap mapboxMap, Style style) {
        // onErrorMessage is a field initializer, so it is already set at construction even though
        // it is declared further down; the same toast observer also receives search query changes
        // below.
        userStateViewModel.errorMessage.observe(this, onErrorMessage);
        userStateViewModel.nearOriginDestination.observe(this, this::showExitDialog);
        userStateViewModel.offlineRoutingError.observe(this, this::showErrorDialog);
        PtRouteOverlay ptRouteOverlay = new PtRouteOverlay(this, mapboxMap, mapTracker);
        routePreviewController = new RoutePreviewController(mapboxMap, this,
                coordinatorLayout, userStateViewModel, mainViewModel,
                mapAdvertViewModel, alertsViewModel, ptGuidanceViewModel, connectivityMonitor,
                walkNavigationViewModel, ptRouteViewModel, ptRouteOverlay, getApplicationContext(), analyticsLogger
        );
        searchToolbarViewModel = new ViewModelProvider(this, viewModelFactory).get(app.search6.SearchViewModel.class);
        searchViewModel = new ViewModelProvider(this, viewModelFactory).get(SecondStageSearchViewModel.class);
        FiltersViewModel filtersViewModel = new ViewModelProvider(this, viewModelFactory).get(FiltersViewModel.class);
        searchToolbarViewModel.getSearchQueryChanges()
                .observe(this, onErrorMessage);
        searchToolbarBinder = new SearchToolbarBinder(this,
                searchToolbarViewModel, findViewById(ResourceIds.searchToolbar)
                , analyticsLogger, this
        );
        searchResultsAdapter = new SearchResultsView(this,
                searchViewModel, findViewById(ResourceIds.searchResultsList));
        mapFeatureViewModel = new ViewModelProvider(this, viewModelFactory).get(BottomOptionsViewModel.class);
        placesController = new DiscoverResultsController(coordinatorLayout,
                this, mapboxMap, analyticsLogger, locationSearchViewModel,
                mainViewModel, filtersViewModel, poiPhoneFeedbackViewModel,
                activityViewModel, dynamicActionHandler);
        trafficController = new BundleShortcutsController(coordinatorLayout, this,
                businessViewModel, mainViewModel, remoteConfigHelper);
        mapViewModelHolder = new ViewModelProvider(this, viewModelFactory).get(PoiPreviewViewModel.class);
        poiBottomSheetViewModel = new ViewModelProvider(this, viewModelFactory).get(PoiBottomSheetViewModel.class);
        mapControlsController = new MapScreen(this,
                mainViewModel, locationViewModel, coordinatorLayout,
                mapboxMap, style, remoteConfigHelper, mapViewModelHolder,
                cameraHelper, reportLogger, placesViewModel, locationSearchViewModel,
                businessViewModel, analyticsLogger, navigationStateController
        );


        mainViewModel.onCameraIdle2();
        new MapAdvertView(this,
                coordinatorLayout,
                mapAdvertViewModel, navigationStateController
                , userStateViewModel, reportLogger, analyticsLogger
        );
        // navigationOptionsView is shared by this controller and the BottomOptionsView built
        // further down.
        tripController = new MainBottomSheetController(this,
                coordinatorLayout,
                navigationStateController,
                navigationOptionsView,
                reportLogger);
        favoritesController = new FavoritesController(this, placesViewModel,
                coordinatorLayout, mapboxMap);
        layersController = new LayersMapController(this, layersViewModel,
                coordinatorLayout, mapboxMap, mapViewModelHolder, analyticsLogger
        );
        poiMapClickHandler = new PoiMapClickHandler(this, mapboxMap, mapViewModelHolder);
        poiPresenter = new PoiPresenter(this, this, mapboxMap, coordinatorLayout, mapViewModelHolder,
                poiBottomSheetViewModel, ptRouteOverlay
        );
        routeController = new ExploreMapController(this, mapboxMap, searchResultsViewModel);
        reportController = new BottomOptionsView(this, navigationOptionsView, mapFeatureViewModel);
        new AirPollutionViewBinder(this, airPollutionView, airPollutionViewModel);
        new IndoorMapController(this, indoorViewModel, coordinatorLayout, mapboxMap);
        new LiveLocationButton(this,
                mainViewModel, mapViewModel, analyticsLogger,
                settingsManager, extendedFab
        );
        walkNavigationPresenter = new WalkNavigationPresenter(this,
                walkNavigationViewModel,
                findViewById(ResourceIds.walkNavigationView));
        mapStyleController = new RegionOverlayController(this, style, poiViewModel);
        new SuggestionMapController(this,
                mapboxMap, suggestionViewModel, mainViewModel
        );
        new DeepLinkBinder(this, overlayView, mainViewModel, deepLinkViewModel);
    }

    /**
     * Bound to locationNotAvailableEvent; it always passes (TRUE, FALSE), unlike
     * onRouteStopChanged, which forwards the prompt's value with TRUE.
     */
    private void onNavigationStopRequested(Void aVoid) {
        locationPermissionController.onLocationServicesRequested(Boolean.TRUE, Boolean.FALSE);
    }

    /**
     * Bound to locationDisabledEvent; it always passes (TRUE, FALSE) to onLocationRequested.
     */
    private void onNavigationStartRequested(Void aVoid) {
        locationPermissionController.onLocationRequested(Boolean.TRUE, Boolean.FALSE);
    }

    /**
     * The emitted value is not read. The map's current style is used, and if it is null
     * activateLocationComponent does nothing.
     */
    private void onStyleRefreshRequested(Boolean isStyleLoaded) {
        if (mapboxMap != null) {
            activateLocationComponent(mapboxMap.getStyle());
        }
    }


    private void onRouteStartChanged(Boolean isEnabled) {
        locationPermissionController.onLocationRequested(isEnabled, Boolean.TRUE);
    }

    private void onRouteStopChanged(Boolean isDisabled) {
        locationPermissionController.onLocationServicesRequested(isDisabled, Boolean.TRUE);
    }

    /**
     * Changes the component only when the map has a style, the component is activated, the
     * location store is enabled and the current state differs. Example: the component is enabled,
     * the store is enabled and false arrives, so it is disabled; a later true re-enables it, while
     * a repeated false makes no call.
     */
    private void onLocationEnabledChanged(Boolean isEnabled) {

        if (mapboxMap != null && mapboxMap.getStyle() != null) {
            if (locationComponent != null && locationComponent.isLocationComponentActivated()) {
                if (appStore.getLocationStore().isEnabled()
                        && locationComponent.isLocationComponentEnabled() != isEnabled) {
                    locationComponent.setLocationComponentEnabled(isEnabled);
                }

            }
        }
    }

    private void onSettingsRequested(Unit event) {
        openSettings();
    }

    /**
     * Logs one of two telemetry values under the same key, chosen by the stale flag.
     */
    private void onLocationStale(boolean isStale) {
        locationTelemetry.logEvent("t275", isStale ? "t273" : "t112");
    }

    /**
     * Order: zoom limits first, then mapTracker, because setupMapComponents hands it to
     * PtRouteOverlay; next location activation, controllers, app start, the initial visible bounds
     * and finally deep links, once every controller observing the view models exists. Any
     * Throwable, errors included, is passed to MainThreadRethrower instead of escaping the style
     * callback.
     */
    private void onStyleLoaded(MapboxMap mapboxMap, Style style) {
        try {
            mapboxMap.setMinZoomPreference(2.5);
            mapboxMap.setMaxZoomPreference(22.0);

            mapTracker = new RouteMapObserver(
                    mapView,
                    mapboxMap,
                    analyticsLogger,
                    FirebaseAppIds.routeChannelId
            );

            activateLocationComponent(style);
            setupMapComponents(mapboxMap, style);
            mainViewModel.onAppStart();
            LatLngBounds latLngBounds = mapboxMap.getProjection().getVisibleRegion(false).latLngBounds;
            // getVisibleRegion(false) respects the map's current padding; the bounds are reported
            // with the flag set to true.
            cameraActions.cameraBoundsReceivedWithFlag(latLngBounds, true);
            locationSearchViewModel.onMapStyleLoaded();
            mainViewModel.handleDeepLinks();
            deepLinkViewModel.resolveDeepLink();
        } catch (Throwable throwable) {
            MainThreadRethrower.postToMainThread(throwable);
        }
    }

    /**
     * Runs each time the camera stops moving: saves the position, then asks the indoor view model
     * for details covering the visible bounds at the current zoom and target.
     */
    private void onCameraMoveIdle() {
        Logger2.debug("onCameraMoveIdle() called with: %s", mapboxMap.getCameraPosition());
        saveCameraPosition();
        com.mapbox.mapboxsdk.camera.CameraPosition camera = mapboxMap.getCameraPosition();
        indoorViewModel.fetchIndoorDetails(mapboxMap.getProjection().getVisibleRegion(false).latLngBounds, camera.zoom, camera.target);
    }

    /**
     * Shared observer that turns any emitted String into a styled toast.
     */
    private Observer<String> onErrorMessage = this::showToast;

    private void showToast(String message) {
        Toaster.showStyledToast(this, message, false, 1);
    }

    private void onTitleChanged(NavigationViewModel.SnackbarEvent event) {
        updateTitle(event);
    }

    /**
     * Any emission, true or false, shows a new LoginFragment created with 1008 under an empty tag.
     */
    private void showLoginDialog(Boolean isVisible) {
        LoginFragment.Companion.newInstance(1008).show(getSupportFragmentManager(), "");
    }

    /**
     * Takes a raw list and casts it unchecked, so an element that is not an AttachableNavigator
     * throws ClassCastException inside the loop; a null list is ignored.
     */
    private void attachNavigators(List navs) {
        if (navs != null) {
            for (AttachableNavigator navigator : (List<AttachableNavigator>) navs) {
                navigator.attach(this);
            }
        }
    }

    /**
     * Listeners are set first so the mapboxMap and locationComponent fields exist before the style
     * callback reads them; the touch listener relies on iconView, which onCreate has already
     * looked up.
     */
    private void onMapReady(MapboxMap mapboxMap) {
        setupMapListeners(mapboxMap);
        setupMapStyle(mapboxMap);
        performanceMetricsReporter.attach(this, mapboxMap);
        setupMapTouchListener();
    }

    /**
     * Locks now if the drawer exists; otherwise the flag is recorded for ensureNavDrawer.
     */
    private void lockNavDrawer() {
        if (navDrawerView != null) {
            navDrawerView.lockDrawer();
        } else {
            // applied once the drawer is inflated
            isDrawerLocked = true;
        }
    }

    /**
     * Fires on every slide step, so the drawer is inflated on the first drag even without a back
     * press or an openNavDrawer call.
     */
    private void setupDrawerListener() {
        binding.drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                ensureNavDrawer();
                // The synthetic ACTION_UP sits at (0, 0) with an event time 100 ms after its down
                // time, and both are taken from the same clock.
                long downTime = SystemClock.uptimeMillis();
                long eventTime = SystemClock.uptimeMillis() + 100;
                int metaState = 0;
                // end any touch the map is still tracking while the drawer slides
                MotionEvent motionEvent = MotionEvent.obtain(
                        downTime,
                        eventTime,
                        MotionEvent.ACTION_UP,
                        0.0f,
                        0.0f,
                        metaState
                );
                mapView.dispatchTouchEvent(motionEvent);
            }
        });
    }

    /**
     * On ACTION_DOWN, auto-recenter is suppressed only while no POI is selected, and the center
     * pin slides down by the mapOffset dimension over 150 ms; ACTION_UP slides it back to 0.
     * Returning false leaves the touch for the map to handle as usual.
     */
    private void setupMapTouchListener() {
        mapView.setOnTouchListener(new View.OnTouchListener() {

            private final int duration = 150;
            // The offset is read once, when the listener is created, and cast to float pixels from
            // the dimension resource.
            private final float offset = getResources().getDimension(DimenRes.mapOffset);
            private final View centerPinView = iconView;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.d("MainActivity", "Mapview  touch event. Down");
                    if (appStore.getPoiStore().getPoi() == null) {
                        cameraActions.avoidAutoRecenter();
                    }
                    centerPinView.animate().setDuration(duration).translationY(offset).start();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Log.d("MainActivity", "Mapview touch event. Up.");
                    centerPinView.animate().setDuration(duration).translationY(0).start();
                }
                return false;
            }
        });

    }

    private void initMapView(Bundle savedInstanceState) {
        // The MapView must receive the bundle before the map is requested; for a restored launch
        // onCreate has already emptied it.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this::onMapReady);
    }

    /**
     * The Boolean is not read; each emission shows an exit sheet with a single OK button.
     */
    private void showExitDialog(Boolean isTooClose) {
        SheetDialog.create(this)
                .setTitleRes(StringResources.exitTitle)
                .setMessageRes(StringResources.exitMessage)
                .setPositiveButtonRes(StringResources.okText)
                .show();
    }

    /**
     * Shows the given message text under the error title, with only an OK button.
     */
    private void showErrorDialog(String message) {
        SheetDialog.create(this)
                .setTitleRes(StringResources.errorTitle)
                .setMessage(message)
                .setPositiveButtonRes(StringResources.okText)
                .show();
    }

    /**
     * The SnackMessage supplies the text, anchor view and duration; the other two arguments are
     * passed as null.
     */
    private void showSnackbarMessage(SnackMessage message) {
        CustomSnackbar.show(
                coordinatorLayout,
                message.getMessage(),
                null,
                message.getAnchorView(),
                message.getDuration(),
                null
        );
    }

    /**
     * Unlocks now if the drawer exists; otherwise the flag is recorded for ensureNavDrawer.
     */
    private void unlockNavDrawer() {
        if (navDrawerView != null) {
            navDrawerView.unlockDrawer();
        } else {
            isDrawerLocked = false;
        }
    }

    /**
     * Called from onStyleLoaded and onStyleRefreshRequested. It does nothing when the style is
     * null, when onMapReady has not yet set locationComponent, or when the location store is
     * disabled. Otherwise it activates with the view model's engine and options, compass
     * rendering, a 15 fps animation cap, and enables the component.
     */
    @SuppressWarnings({"MissingPermission"})
    public void activateLocationComponent(Style style) {
        if (style != null
                && locationComponent != null
                && appStore.getLocationStore().isEnabled()) {

            LocationComponentActivationOptions locationComponentOptions =
                    new LocationComponentActivationOptions.Builder(this, style)
                            .locationEngine(locationViewModel.getLocationEngine())
                            .useSpecializedLocationLayer(true)
                            .locationComponentOptions(
                                    locationViewModel.getLocationComponentOptions(this)
                            )
                            .build();

            locationComponent.activateLocationComponent(locationComponentOptions);
            locationComponent.setRenderMode(RenderMode.COMPASS);
            locationComponent.setMaxAnimationFps(15);
            locationComponent.setLocationComponentEnabled(true);
        }
    }

    // inflates the drawer on first use
    NavDrawerView ensureNavDrawer() {
        if (navDrawerView == null) {
            navDrawerView = (NavDrawerView) binding.stubView.inflate();
            navDrawerView.bind(
                    mainViewModel,
                    this,
                    settingsManager,
                    analyticsLogger,
                    binding.drawer,
                    deviceInfo,
                    settingsProvider);
            if (isDrawerLocked) {
                navDrawerView.lockDrawer();
            } else {
                navDrawerView.unlockDrawer();
            }
        }
        return navDrawerView;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        // Returns the dispatcher injected by AndroidInjection so dagger can inject objects this
        // activity hosts.
        return androidInjector;
    }

    @Override
    public FragmentManager getNavigationFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Temporarily pads the map so the reported region excludes the top bar, side margins and
     * bottom panel, then resets the padding to zero, not to any earlier value. Dimensions are
     * truncated to int pixels. Example: height 200, gap 40, margin 16, top padding 24, top margin
     * 8 and side 16 give padding 16, 32, 16, 264. The map must be ready.
     */
    @Override
    public LatLngBounds getBounds() {
        int bottomSheet = (int) getResources().getDimension(DimenRes.bottomPanelHeight);
        int partialBottomSheet = (int) getResources().getDimension(DimenRes.bottomPanelGap);
        int bottomMargin = (int) getResources().getDimension(DimenRes.bottomPanelMargin);
        int verticalAlignment = (int) getResources().getDimension(DimenRes.topPadding);
        int topMargin = (int) getResources().getDimension(DimenRes.topMargin);
        int horizontalAlignment = (int) getResources().getDimension(DimenRes.sidePadding);

        // topMargin is added to both the top and bottom padding.
        mapboxMap.setPadding(
                horizontalAlignment,
                verticalAlignment + topMargin,
                horizontalAlignment,
                bottomSheet + partialBottomSheet + bottomMargin + topMargin);

        // getVisibleRegion(false) honours the padding just set, so the bounds shrink by it.
        LatLngBounds latLngBounds = mapboxMap.getProjection().getVisibleRegion(false).latLngBounds;
        mapboxMap.setPadding(0, 0, 0, 0);
        return latLngBounds;
    }

    public Context getContext() {
        return this;
    }

    /**
     * Receives pairs from the app store between register in onCreate and unregister in onDestroy.
     * The two checks are independent. Example: (20, 1001) quits through handleNavEvent, while (20,
     * 0) only updates the drawer lock.
     */
    @Override
    public void handleEvent(IntPair eventPair) {
        if (eventPair.getFirst() == 2100
                && eventPair.getSecond() == 16
                && isPermissionRequested) {
            isPermissionRequested = false;
            locationViewModel.setDriving(false);
        }
        if (eventPair.getFirst() == 20) {
            handleNavEvent(eventPair.getSecond());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 31 sets GPS from the result, 41 is handed to the permission controller, 435
        // disables GPS whatever the result, and 0 carries voice input; other codes are left to the
        // superclass call above.
        switch (requestCode) {
            case 31:
                if (resultCode == Activity.RESULT_OK) {
                    locationViewModel.enableGps();
                } else {
                    locationViewModel.disableGps();
                }
                return;

            case 41:
                locationPermissionController.onPermissionSettingsResult();
                return;

            case 435:
                locationViewModel.disableGps();
                return;

            case 0:
                // voice search result
                if (data == null || resultCode != Activity.RESULT_OK) {
                    return;
                }
                ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (results == null || results.isEmpty()) {
                    return;
                }

                // Only the first recognition result is used. The search toolbar is built after the
                // style loads, so before that, or for a null entry, a not-recognized toast is
                // shown instead.
                String result = results.get(0);
                if (result != null && searchToolbarBinder != null) {
                    searchToolbarBinder.setSearchText(result);
                } else {
                    Toaster.showResToast(
                            this,
                            StringResources.voiceNotRecognized,
                            false,
                            0);
                }
                break;

        }
    }

    /**
     * Order matters. An open drawer closes first. Next comes the exit dialog when the user store
     * asks for it, then state-specific handling. In AddEditMissingPlace and the web view states, a
     * missing fragment is logged and falls through to the generic handling below. In the web view
     * states, a page with history goes back one page; otherwise the press falls through. In
     * TasterReview, only a dismissed popup consumes the press. The first back press may inflate
     * the drawer.
     */
    @Override
    public void onBackPressed() {
        // ensureNavDrawer returns the same instance on each call, so the second call closes the
        // drawer that was just checked.
        if (ensureNavDrawer().isDrawerOpen()) {
            ensureNavDrawer().closeDrawer();
            return;
        } else if (appStore.getUserStore().isExitConfirmRequired()) {
            SheetDialog.create(MainActivity.this)
                    .setTitleRes(StringResources.leaveTitle)
                    .setMessageRes(StringResources.leaveMessage)
                    .setNegativeButtonResListener(StringResources.cancelText, (SheetDialog dialog) -> {
                        dialog.dismiss();
                        analyticsLogger.logExitConfirmed();
                        finishAffinity(); // i.e. finish this and all ancestor activities
                        AppRestarter.restart();
                        return null;
                    })
                    .setPositiveButtonResListener(StringResources.confirmText, (SheetDialog dialog) -> {
                        dialog.dismiss();
                        ptGuidanceViewModel.restoreRoute();
                        settingsManager.backPressed();
                        return null;
                    })
                    .show();
            return;
        } else if (appStore.getAppStateStore().getState() == AppState.AddEditMissingPlace) {
            MissingPlaceFragment f = (MissingPlaceFragment) getSupportFragmentManager().findFragmentByTag("AddEditMissingPlaceFragment");
            // When the fragment is present, back submits the form and the press is consumed.
            if (f != null) {
                f.onSubmitClicked();
                return;
            } else {
                Logger2.error(new IllegalStateException("is in Add Missing Place State but fragment not found"));
            }
        } else if (appStore.getAppStateStore().getState() == AppState.BusinessDashboard
                || appStore.getAppStateStore().getState() == AppState.CarServicesDashboard
                || appStore.getAppStateStore().getState() == AppState.AskWeb) {
            WebViewFragment f = (WebViewFragment) getSupportFragmentManager().findFragmentByTag("GenericWebviewFragment");
            if (f != null) {
                if (f.webView != null && f.webView.canGoBack()) {
                    f.webView.goBack();
                    return;
                }
            } else {
                Logger2.error(new IllegalStateException("is in WebView State but fragment not found"));
            }
        } else if (appStore.getAppStateStore().getState() == AppState.NavigationWalking) {
            // Walking navigation always consumes the press by confirming start.
            walkNavigationViewModel.confirmStart();
            return;
        } else if (appStore.getAppStateStore().getState() == AppState.TasterReview) {
            TasterFragment tasterFragment = (TasterFragment) getSupportFragmentManager().findFragmentByTag("TasterFragment");
            if (tasterFragment != null && tasterFragment.dismissPopupIfShowing()) {
                return;
            }
        }

        // Reached by every case not consumed above; an active bottom sheet swallows the press,
        // otherwise AppNavigationActions handles it.
        if (navigationStateController.isBottomSheetActive()) {
            return;
        } else {
            settingsManager.backPressed();
            return;
        }

    }

    // region Activity Lifecycle Methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Recorded before anything else so onNewIntent can route a link arriving for a restored
        // instance.
        isRestoredState = savedInstanceState != null;
        // Deep and share links are routed before injection and before super.onCreate.
        if (DeepLinkIntents.isDeepLink(getIntent()) || DeepLinkIntents.isShareLink(getIntent())) {
            DeepLinkRouter.route(this, getIntent());
        }
        // Runs before the layout holding the MapView is inflated further down.
        AppUtils.ensureMapboxInitialized(this);
        // Injection precedes super.onCreate and the appStore and telemetry reads just below.
        AndroidInjection.inject(this);
        // True only when saved state exists but the app state store is not initialized; telemetry
        // separates this case, an ordinary restore and a fresh start.
        boolean isRestored = savedInstanceState != null
                && !appStore.getAppStateStore().isInitialized();
        locationTelemetry.logEvent("t092",
                isRestored ? "t246" : savedInstanceState != null ? "t234" : "t185");

        isPermissionRequested = isRestored;
        // Emptying the bundle before super.onCreate and mapView.onCreate means neither restores
        // anything from it.
        if (isRestored) {
            //cleansing
            savedInstanceState.clear();
        }
        super.onCreate(savedInstanceState);
        networkReceiverRegistrar.registerReceivers();
        binding = DrawerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Views are looked up before initMapView, initViewModels and the touch listener use them.
        coordinatorLayout = (CoordinatorLayout) findViewById(ResourceIds.coordinatorLayout);
        mapView = (MapView) findViewById(ResourceIds.mapView);
        navigationOptionsView = (NavigationOptionsView) findViewById(ResourceIds.navigationOptionsView);
        airPollutionView = (AirPollutionView) findViewById(ResourceIds.airPollutionView);
        extendedFab = (ExtendedFloatingActionButton) findViewById(ResourceIds.extendedFab);
        overlayView = findViewById(ResourceIds.overlayView);
        iconView = (ImageView) findViewById(ResourceIds.iconView);
        titleButton = (MaterialButton) findViewById(ResourceIds.titleButton);

        settingsManager.initialize();

        clearNavigationDataIfRequested();
        initMapView(savedInstanceState);
        initViewModels();
        // Example: in a restored launch driving is set on. In a fresh one the flag copies
        // isActive, and if it is true while an app config already exists, the flag is cleared and
        // driving set off at once; otherwise handleEvent clears it later.
        if (isRestored) {
            locationViewModel.setDriving(true);
        } else {
            isPermissionRequested = locationViewModel.isActive();
            if (isPermissionRequested
                    && appStore.getConfigStore().getAppConfig() != null) {
                isPermissionRequested = false;
                locationViewModel.setDriving(false);
            }
        }
        // Must follow initViewModels, which creates locationPermissionController.
        locationPermissionController.checkAppSettings();
        mainViewModel.snackbarEvent.observe(this, onDestinationChanged);
        mainViewModel.offlineWarning.observe(this, this::showLoginDialog);
        mainViewModel.tooltipRequest.observe(this, this::showSnackbarMessage);
        // Each emitted navigator list is attached to this activity as it arrives.
        notificationViewModel.getNavigators().observe(this, this::attachNavigators);
        setupDrawerListener();
        // Sets the initial drawer lock from the app state; the drawer is not inflated yet, so only
        // isDrawerLocked changes.
        handleNavEvent(0);
        // From here on, app store events reach handleEvent.
        appStore.register(this);

        if (isRestored) {
            // The cached config is restored only in the case where the app state store was found
            // uninitialized.
            appInitPresenter.restoreCachedAppConfig();
        }
        cancelNotification();
    }

    @Override
    protected void onDestroy() {
        // Map-related cleanup is null-checked because the map or its style may never have loaded
        // before destruction.
        super.onDestroy();
        Logger2.info("Totally annihilated MainActivity");
        appStore.unregister(this);
        notificationViewModel.unregisterFromDispatcher();
        if (mapboxMap != null) {
            mapboxMap.removeOnCameraIdleListener(onCameraIdleListener);
        }
        if (mapControlsController != null) {
            mapControlsController.clearCameraListener();
        }
        if (routePreviewController != null) {
            routePreviewController.resetMapCamera();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean isShareLink = DeepLinkIntents.isShareLink(intent);
        // Links are routed through DeepLinkRouter only for the first intent after a restored
        // creation; any later intent goes to the view model, because the flag is cleared below.
        if (isRestoredState && (DeepLinkIntents.isDeepLink(intent) || isShareLink)) {
            DeepLinkRouter.route(this, intent);
        } else {
            mainViewModel.handleIntent(intent);
        }
        isRestoredState = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PRECISE checks GPS providers, APPROXIMATE enables tracking and NOT_GRANTED disables it;
        // every state except NONE is logged with this class's simple name.
        LocationPermissionState locationPermissionState = permissionHandler
                .onRequestPermissionsResult(permissions, grantResults);
        switch (locationPermissionState) {
            case PRECISE:
                locationViewModel.checkGpsProviders();
                break;
            case APPROXIMATE:
                locationViewModel.enableLocationTracking();
                break;
            case NOT_GRANTED:
                locationViewModel.disableLocationTracking();
                break;
            default:
                //no-op
        }
        if (locationPermissionState != LocationPermissionState.NONE) {
            analyticsLogger.logPermissionResult(getClass().getSimpleName(), locationPermissionState.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Each resume also resets the navigation-started flag and refreshes air pollution data
        // when it is visible.
        mainViewModel.onSharePlace();
        userStateViewModel.resetNavigationStarted();
        airPollutionViewModel.refreshIfVisible();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The location session is reset before the map starts. Map stream subscriptions and the
        // route tracker are paired with dispose and pause in onStop, and both are skipped while
        // the style has not loaded.
        locationViewModel.resetLocationSession();
        if (mapView != null) {
            mapView.onStart();
        }
        locationViewModel.onLocationReady();
        if (mapControlsController != null) {
            mapControlsController.subscribeToMapStreams();
        }
        if (mapTracker != null) {
            mapTracker.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
        // Stops location updates on every stop; onStart calls onLocationReady again.
        locationViewModel.stopLocationUpdates();
        if (mapControlsController != null) {
            mapControlsController.dispose();
        }
        if (mapTracker != null) {
            mapTracker.pause();
        }
    }

    // endregion

    public void openNavDrawer() {
        // Inflates and binds the drawer first if no drag or back press has done so yet.
        ensureNavDrawer().openDrawer();
    }

    public void openSettings() {
        // Opens SettingsActivity with the settings theme; ptGuidance route events also land here
        // through onSettingsRequested.
        startActivity(SettingsActivity.createIntent(this, StyleRes.settingsTheme));
    }

    /**
     * Copies latitude, longitude and zoom into the domain CameraPosition and hands the same object
     * to both camera actions and the air pollution actor; mapboxMap must be set, as it is whenever
     * the camera idle listener fires.
     */
    public void saveCameraPosition() {
        CameraPosition position = new CameraPosition(
                mapboxMap.getCameraPosition().target.getLatitude(),
                mapboxMap.getCameraPosition().target.getLongitude(),
                mapboxMap.getCameraPosition().zoom
        );
        cameraActions.saveCameraPosition(position);
        cameraStateActor.onCameraChanged(position);
    }

}
