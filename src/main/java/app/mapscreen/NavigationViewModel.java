/*
 * Bridges the app's stores and the map screen. It turns each store change into LiveData values and
 * turns the screen's taps, lifecycle calls and deep links into calls on actors and action
 * creators. Changes arrive in handleEvent as a pair of store type and code, and a private handler
 * for each type reads the stores and posts panels, snackbar hints, prompts or camera requests.
 * Requests that first need a login, permission or GPS are parked in the pending fields. They are
 * replayed when the login result (type 2300, code 8) or a route event arrives. Registration starts
 * in the constructor after an initial refresh and ends in onCleared, which also clears the shared
 * disposables.
 */
package app.mapscreen;

import app.login.ProfileActor;
import app.login.SessionRefreshInteractor;

import app.action.BaladAction;

import app.domain.MissingPlacePresenter;

import app.alerts.SnackMessage;

import analytics.DeviceCapabilities;

import app.actions.ApiClient;

import app.history4.AppStateItem;
import app.history4.AppStateSource;

import app.business.action.BusinessActionCreator;

import io.reactivex.observers.DisposableSingleObserver;

import app.camera.CameraActions;

import app.commune.state.CommuneStateHolder;

import app.receivers.ConnectivityChecker;
import app.receivers.MapUrlConfig;

import app.contributions.ContributionsViewModel;

import app.data.repository.AnalyticsTracker;
import app.data.repository.MapEventHandler;

import app.deeplink.DeepLinkHandler;

import app.discover.action.DiscoverActor;

import navigation.drawer.CameraRequest;
import navigation.drawer.NavigationDrawerHeaderModel;

import app.config2.ExploreFeedActor;

import app.navigation.session.RouteFeedbackViewModel;


import app.history2.HistoryPlaceManager;

import layers.MapLayersPresenter;

import app.livedata.SingleLiveEvent;

import logging.Logger2;

import app.mapper.LatLngEntityMapper;

import app.location3.AppNavigationActions;
import app.location3.TempStateActions;

import app.deeplink4.DeepLinkParser;

import app.module.AppUtils;

import app.pool.Pair2;

import app.radio.LocationTelemetry;

import app.config.presenter.AppInitPresenter;
import app.config.presenter.VoiceConfigPresenter;

import app.factory.RecenterActionCreator;

import app.lanrato.NavigationReportActor;

import app.res.AppComponent;
import app.res.DrawableRes;
import app.res.ResourceIds;
import app.res.StringResources;

import app.deeplink3.DeepLinkRouter;

import app.state2.NavigationRouteState;

import app.navigation2.NavigationStateActions;
import app.navigation2.RoutePresenter;
import app.navigation2.RoutingActions;

import io.reactivex.disposables.CompositeDisposable;

import app.routing.GetSavedPlacesActionCreator;
import app.routing.SavedPlacesViewModel;

import app.offline.SettingsActor;

import kotlin.Unit;

import app.store.AddPlaceArguments;
import app.store.AppStateProvider;
import app.store.CameraState;
import app.store.ConfigState;
import app.store.ContributionsStore;
import app.store.DashboardStateHolder;
import app.store.DeviceStateProvider;
import app.store.ExploreFeedStateProvider;
import app.store.IntPair;
import app.store.LayersState;
import app.store.LocationWaitStateHolder;
import app.store.NavigationLocationSource;
import app.store.PoiDetailsState;
import app.store.RoutingDataSource;
import app.store.SavedPlacesStateHolder;
import app.store.SettingsState;
import app.store.UserSessionState;

import app.support.SupportChatActions;

import app.explore.ExploreListingsViewModel;

import app.geo.GeoUtilsKt;
import app.geo.StringResolver;


import app.component.factory.GenericWebViewActor;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import ir.obredex.domain.entity.CameraPosition;
import ir.obredex.domain.entity.CameraPositionSealed;
import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.NavigationHistoryEntity;
import ir.obredex.domain.entity.PickedLatLngEntity;
import ir.obredex.domain.entity.RoutingDataEntity;
import ir.obredex.domain.entity.RoutingPointEntity;
import ir.obredex.domain.entity.config.AppConfigEntity;
import ir.obredex.domain.entity.config.VoiceConfigEntity;
import ir.obredex.domain.entity.deeplink.DeepLinkEntity;
import ir.obredex.domain.entity.deeplink.LatLngZoomDeepLinkEntity;
import ir.obredex.domain.entity.deeplink.LocationDeepLinkAction;
import ir.obredex.domain.entity.deeplink.OpenBaladDeepLinkEntity;
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedRequestEntity;
import ir.obredex.domain.entity.explore.ExploreFeedPoiReturnPayload;
import ir.obredex.domain.entity.poi.PoiEntity;
import ir.obredex.domain.entity.poi.business.AddBusinessEntity;
import ir.obredex.domain.entity.routing.feedback.RouteFeedBackEntity;
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity;
import ir.obredex.domain.entity.useraccount.ProfileEntity;
import ir.obredex.domain.store.appnavigation.AppState;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public class NavigationViewModel extends AndroidViewModel implements MapEventHandler {

    /**
     * Boxed so that null means not yet evaluated. updateLocationState logs only when the value
     * flips, so the first evaluation always logs.
     */
    private Boolean locationAvailable;
    /**
     * Set by setMapMode. handleCameraUpdate treats the values 1, 4 and 6 as preview modes that
     * allow an explore-feed refresh on camera movement.
     */
    private int mapMode;
    /**
     * Path taken from a dashboard or car-services deep link. It is kept until submitPendingSearch
     * or submitPendingQuery sends it and resets it to null: at once when the user may proceed, or
     * after login result 1013 or 1014.
     */
    private String pendingQuery;
    /**
     * Guards logLocationShared so it fires at most once per ViewModel, on the first non-null best
     * location.
     */
    private boolean locationCentered;
    /**
     * Set by restoreCameraForPoi when it moves the camera back to a POI's saved position. The next
     * reason-3 camera update in the explore feed consumes it and skips one feed refresh, so that
     * programmatic move does not start a new search.
     */
    private boolean skipCameraRestore;
    /**
     * Non-final and package-visible, so it can be replaced; updateLocationState reports location
     * availability through it.
     */
    LocationTelemetry analytics = LocationTelemetry.DEFAULT;
    /**
     * Each value wraps a panel code, and NavigationPanel's predicates tell the screen how to lay
     * itself out for that code.
     */
    public final MutableLiveData<NavigationPanel> panelState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> toolbarVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> businessBadgeVisible = new MutableLiveData<>();
    public final MutableLiveData<CameraRequest> cameraRequest = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> permissionPrompt = new SingleLiveEvent<>();
    /**
     * The type doubles as the picking mode read by routeTo: type 3 makes the next chosen point the
     * origin, and type 2 starts routing to it as destination.
     */
    public final MutableLiveData<SnackbarEvent> snackbarEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> rotationEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> scaleEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> snapshotsEnabled = new MutableLiveData<>();
    public final MutableLiveData<NavigationDrawerHeaderModel> profileState = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> offlineWarning = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> addPlaceLoginPrompt = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> pickLocationPrompt = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> contributionsPrompt = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> extraPrompt = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> businessDashboardPrompt = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> carServicesPrompt = new SingleLiveEvent<>();
    /**
     * Filled by onLatLngTap with the raw tapped point.
     */
    public final SingleLiveEvent<LatLng> pickedLatLng = new SingleLiveEvent<>();
    /**
     * Filled by onPickLocation when logged in, or by login result 1006 replaying pendingMapLatLng.
     */
    public final SingleLiveEvent<LatLng> tappedLatLng = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> locationHintRequest = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> tutorialStartRequest = new SingleLiveEvent<>();
    public final SingleLiveEvent<LatLngEntity> currentLatLng = new SingleLiveEvent<>();
    public final MutableLiveData<Integer> toolbarTitleRes = new MutableLiveData<>();
    public final MutableLiveData<AppConfigEntity> appConfig = new MutableLiveData<>();
    public final MutableLiveData<AppStateItem> navigationState = new MutableLiveData<>();
    public final SingleLiveEvent<Boolean> feedbackShown = new SingleLiveEvent<>();
    public final SingleLiveEvent<Unit> pendingAction = new SingleLiveEvent<>();
    public final SingleLiveEvent<Boolean> showLocationButton = new SingleLiveEvent<>();
    /**
     * True when the location store's getLocation2 returns a location; refreshed by
     * updateLocationAvailable.
     */
    MutableLiveData<Boolean> locationAvailableState = new MutableLiveData<>();
    public SingleLiveEvent<Boolean> locationDisabledPrompt = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> locationServicesPrompt = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> mapVisibility = new SingleLiveEvent<>();
    public SingleLiveEvent<String> searchText = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> retryRequest = new SingleLiveEvent<>();
    /**
     * Best location with altitude, or null when the store has none; written on the main thread
     * through setValue.
     */
    public final MutableLiveData<LatLngEntity> currentLocation = new MutableLiveData<>();
    public SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> locationDisabledEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> locationNotAvailableEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<String> linkUrl = new SingleLiveEvent<>();
    public MutableLiveData<Boolean> mapOverlayVisible = new MutableLiveData<>();
    public MutableLiveData<Boolean> mapLoadingVisible = new MutableLiveData<>();
    /** Layer-id prefixes of the loaded style to show (true) or hide (false); MapScreen applies them. */
    public final MutableLiveData<java.util.Map<String, Boolean>> mapStyleUpdates = new MutableLiveData<>();
    /**
     * Destination parked by routeTo when permission or GPS is missing. Route events 4 and 6 replay
     * it, events 5 and 7 and map-control code 4 drop it, and startPendingRoute routes to it.
     */
    private RoutingPointEntity pendingRoutingPoint = null;
    /**
     * Point for adding a place, kept while the add-place login prompt is shown; login result 1005
     * replays it through routeToPoint.
     */
    private LatLng pendingLatLng = null;
    /**
     * Point waiting behind pickLocationPrompt; login result 1006 posts it to tappedLatLng and
     * resets it.
     */
    private LatLng pendingMapLatLng = null;
    /**
     * Read by login result 1012, which passes it, null allowed, to sendLocationToSearch.
     */
    private LatLng pendingTapLatLng = null;
    public SingleLiveEvent<SnackMessage> tooltipRequest = new SingleLiveEvent<>();

    /**
     * Collaborator field names often differ from their types (resourceProvider is a
     * StringResolver, mapShareManager a ConnectivityChecker), so check the type before changing a
     * call.
     */
    private final AppComponent appComponent;
    private final SettingsState settingsStore;
    private final StringResolver resourceProvider;
    private final RoutePresenter locationTrackingManager;
    private final ConnectivityChecker mapShareManager;
    private TempStateActions locationProvider;
    private final AnalyticsTracker analyticsTracker;
    private final SettingsActor mapStateManager;
    private final RoutingActions routingManager;
    private final GetSavedPlacesActionCreator sessionManager;
    private final VoiceConfigPresenter voiceConfigProvider;
    private final LatLngEntityMapper latLngMapper;
    private final SessionRefreshInteractor userAuthManager;
    private CameraActions mapCameraControl;
    private final MissingPlacePresenter placeSelector;
    private ContributionsStore preferencesStore;
    private final ContributionsViewModel mapRouter;
    private final ExploreFeedActor exploreFeedManager;
    private final ConfigState voiceSettings;
    private final RouteFeedbackViewModel pickedLocationRouter;
    private final UserSessionState authManager;
    private final MapLayersPresenter dialogRouter;
    private final LayersState navigationController;
    private final AppInitPresenter exploreFeedController;
    private final NavigationStateActions mapPointSelector;
    private AppNavigationActions mapCameraController;
    private final PoiDetailsState savedPlacesStore;
    private final ProfileActor poiSearchManager;
    private final RoutingDataSource routingStateStore;
    private final NavigationLocationSource locationStore;
    private final LocationWaitStateHolder locationAvailability;
    private final DiscoverActor routeTutorialRouter;
    private final HistoryPlaceManager lastLocationStore;
    private final DeviceStateProvider locationSettings;
    private final RecenterActionCreator locationUpdater;
    private final SupportChatActions helpActionCreator;
    private final AddPlaceArguments businessRepository;
    private final DashboardStateHolder deepLinkStore;
    private final GenericWebViewActor feedbackRouter;
    private final ExploreListingsViewModel businessDashboardRouter;
    private final SavedPlacesViewModel savedPlacesManager;
    private final DeepLinkRouter navigationRouter;
    private final ApiClient mapTrackingManager;
    private final BusinessActionCreator searchRequestManager;
    private final CameraState mapStateStore;
    private final FeatureToggleManager featureToggleManager;
    private final MapUrlConfig urlProvider;
    private final AppStateSource navigationStateStore;
    private final ExploreFeedStateProvider exploreFeedStore;
    private final AppStateProvider voiceConfigStore;
    private final DeepLinkHandler deepLinkRouter;
    private final DeepLinkParser deepLinkParser;
    private final CommuneStateHolder navigationHistoryStore;
    private final NavigationReportActor appRefresher;
    private final SavedPlacesStateHolder savedPlacesRepository;
    /**
     * Owned by this ViewModel and handed to actions that subscribe. It is cleared in onCleared and
     * when the navigation state leaves WaitForLocation or RouteLoading.
     */
    private final CompositeDisposable disposables;

    public NavigationViewModel(
            Application application,
            AppComponent appComponent,
            SettingsState settingsStore,
            StringResolver resourceProvider,
            RoutePresenter locationTrackingManager,
            ConnectivityChecker mapShareManager,
            TempStateActions locationProvider,
            AnalyticsTracker analyticsTracker,
            SettingsActor mapStateManager,
            RoutingActions routingManager,
            GetSavedPlacesActionCreator sessionManager,
            VoiceConfigPresenter voiceConfigProvider,
            LatLngEntityMapper latLngMapper,
            SessionRefreshInteractor userAuthManager,
            CameraActions mapCameraControl,
            MissingPlacePresenter placeSelector,
            UserSessionState authManager,
            MapLayersPresenter dialogRouter,
            LayersState navigationController,
            AppInitPresenter exploreFeedController,
            NavigationStateActions mapPointSelector,
            AppNavigationActions mapCameraController,
            PoiDetailsState savedPlacesStore,
            ProfileActor poiSearchManager,
            RoutingDataSource routingStateStore,
            NavigationLocationSource locationStore,
            LocationWaitStateHolder locationAvailability,
            ContributionsStore preferencesStore,
            ContributionsViewModel mapRouter,
            ExploreFeedActor exploreFeedManager,
            DiscoverActor routeTutorialRouter,
            RouteFeedbackViewModel pickedLocationRouter,
            HistoryPlaceManager lastLocationStore,
            DeviceStateProvider locationSettings,
            RecenterActionCreator locationUpdater,
            ConfigState voiceSettings,
            DashboardStateHolder deepLinkStore,
            GenericWebViewActor feedbackRouter,
            AddPlaceArguments businessRepository,
            ExploreListingsViewModel businessDashboardRouter,
            SavedPlacesViewModel savedPlacesManager,
            BusinessActionCreator searchRequestManager,
            MapUrlConfig urlProvider,
            DeepLinkRouter navigationRouter,
            ApiClient mapTrackingManager,
            CameraState mapStateStore,
            FeatureToggleManager featureToggleManager,
            AppStateSource navigationStateStore,
            ExploreFeedStateProvider exploreFeedStore,
            AppStateProvider voiceConfigStore,
            DeepLinkHandler deepLinkRouter,
            DeepLinkParser deepLinkParser,
            SupportChatActions helpActionCreator,
            CommuneStateHolder navigationHistoryStore,
            NavigationReportActor appRefresher,
            SavedPlacesStateHolder savedPlacesRepository) {
        // AndroidViewModel keeps the Application, which onSharePlace later reads through
        // getApplication.
        super(application);
        this.appComponent = appComponent;
        this.settingsStore = settingsStore;
        this.resourceProvider = resourceProvider;
        this.locationTrackingManager = locationTrackingManager;
        this.mapShareManager = mapShareManager;
        this.locationProvider = locationProvider;
        this.analyticsTracker = analyticsTracker;
        this.mapStateManager = mapStateManager;
        this.routingManager = routingManager;
        this.sessionManager = sessionManager;
        this.voiceConfigProvider = voiceConfigProvider;
        this.latLngMapper = latLngMapper;
        this.userAuthManager = userAuthManager;
        this.mapCameraControl = mapCameraControl;
        this.placeSelector = placeSelector;
        this.preferencesStore = preferencesStore;
        this.mapRouter = mapRouter;
        this.exploreFeedManager = exploreFeedManager;
        this.voiceSettings = voiceSettings;
        this.pickedLocationRouter = pickedLocationRouter;
        this.authManager = authManager;
        this.dialogRouter = dialogRouter;
        this.navigationController = navigationController;
        this.exploreFeedController = exploreFeedController;
        this.mapPointSelector = mapPointSelector;
        this.mapCameraController = mapCameraController;
        this.savedPlacesStore = savedPlacesStore;
        this.poiSearchManager = poiSearchManager;
        this.routingStateStore = routingStateStore;
        this.locationStore = locationStore;
        this.locationAvailability = locationAvailability;
        this.routeTutorialRouter = routeTutorialRouter;
        this.lastLocationStore = lastLocationStore;
        this.locationSettings = locationSettings;
        this.locationUpdater = locationUpdater;
        this.helpActionCreator = helpActionCreator;
        this.businessRepository = businessRepository;
        this.deepLinkStore = deepLinkStore;
        this.feedbackRouter = feedbackRouter;
        this.businessDashboardRouter = businessDashboardRouter;
        this.savedPlacesManager = savedPlacesManager;
        this.navigationRouter = navigationRouter;
        this.mapTrackingManager = mapTrackingManager;
        this.searchRequestManager = searchRequestManager;
        this.mapStateStore = mapStateStore;
        this.featureToggleManager = featureToggleManager;
        this.urlProvider = urlProvider;
        this.navigationStateStore = navigationStateStore;
        this.exploreFeedStore = exploreFeedStore;
        this.voiceConfigStore = voiceConfigStore;
        this.deepLinkRouter = deepLinkRouter;
        this.deepLinkParser = deepLinkParser;
        this.navigationHistoryStore = navigationHistoryStore;
        this.appRefresher = appRefresher;
        this.savedPlacesRepository = savedPlacesRepository;

        // The initial refreshes fill the LiveData before any store event. disposables is still
        // null here, so these calls must stay on paths that do not touch it;
        // updateNavigationState(true) skips its clearing block for that reason.
        updateMapControls(0);
        updateNavigationState(true);
        // With visible true, an active route makes this return at once; otherwise a stored sealed
        // camera position is requested for display.
        handleCameraUpdate(0, true);
        handleMapAction(0);
        handleUiEvent(0);
        recenterMap(0);

        // Registered only after the initial state is emitted, so handleEvent cannot run against
        // unset LiveData; onCleared undoes this.
        appComponent.register(this);
        disposables = new CompositeDisposable();

        // Overrides any snackbar type posted during updateNavigationState above, so the screen
        // always starts in type 2 (destination picking) mode.
        snackbarEvent.setValue(new SnackbarEvent(2));
        mapStateManager.loadSettings(disposables);
        exploreFeedController.checkBusinessTabSeen();
        // When the routing store already reports an active route at creation, the camera is
        // recentred on the last known location.
        checkRouteRestore();
    }

    /**
     * Handles store type 400. Codes 0, 2, 3, 4 and 5 refresh the full location state. Code 1 is
     * the recenter click: it posts the last location to currentLatLng. For example, code 1 with a
     * stored location only runs updateLocationAvailable and then posts the converted entity.
     */
    private void recenterMap(int mapCode) {
        updateLocationAvailable();
        final Location lastLocation = appComponent.getLocationStore().getLocation2();
        if (mapCode == 2 || mapCode == 3 || mapCode == 4 ||
                mapCode == 5 || mapCode == 0)
            updateLocationState();
        switch (mapCode) {
            case 1:
                if (lastLocation == null) {
                    // Code 1 treats a missing last location as a broken precondition rather than
                    // ignoring the click.
                    throw new IllegalStateException("NavigationLocationSource.lastLocation must not be null, when clicking on recenter");
                }
                LatLngEntity currentPosition = GeoUtilsKt.latLngToEntity(new LatLng(lastLocation));
                currentLatLng.postValue(currentPosition);
                break;
        }
    }


    /**
     * Only four groups of states show the toolbar, each with its own title; ExploreFeed and
     * FreeRoam share the explore title. Every other state hides it.
     */
    private void updateTitleForState(AppState state) {
        switch (state) {
            case BusinessDashboard:
                toolbarVisible.postValue(Boolean.TRUE);
                setToolbarTitle(ResourceIds.title_business_dashboard);
                break;
            case ExploreFeed:
            case FreeRoam:
                toolbarVisible.postValue(Boolean.TRUE);
                setToolbarTitle(ResourceIds.title_explore);
                break;
            case ContributeTab:
            case ContributeTutorial:
                toolbarVisible.postValue(Boolean.TRUE);
                setToolbarTitle(ResourceIds.title_contribute);
                break;
            case SavedPlaces:
                toolbarVisible.postValue(Boolean.TRUE);
                setToolbarTitle(ResourceIds.title_saved_places);
                break;
            default:
                toolbarVisible.postValue(Boolean.FALSE);
                break;
        }
    }

    /**
     * With pendingOrigin the stored origin is used, unless the first flag of the route options is
     * set, in which case the origin is left null and setManualDestination subscribes into
     * disposables. Without pendingOrigin the origin is always null and
     * setManualDestinationWithoutOrigin is used. Both carry the voice config and the latest
     * located points with bearing.
     */
    private void startRouting(RoutingPointEntity destinationPoint, boolean pendingOrigin) {
        analyticsTracker.logSyncSuccess();
        if (pendingOrigin) {
            RoutingDataEntity d = RoutingDataEntity.withVoiceConfig(
                    !appComponent.getRoutingStore().getRouteOptions().first ? appComponent.getRoutingStore().getOrigin() : null,
                    destinationPoint,
                    null,
                    null,
                    appComponent.getConfigStore().getVoiceConfig(),
                    appComponent.getLocationStore().getLatestPointsWithBearing()
            );
            routingManager.setManualDestination(d, disposables);
        } else {
            RoutingDataEntity d = RoutingDataEntity.withVoiceConfig(
                    null,
                    destinationPoint,
                    null,
                    null,
                    appComponent.getConfigStore().getVoiceConfig(),
                    appComponent.getLocationStore().getLatestPointsWithBearing()
            );
            routingManager.setManualDestinationWithoutOrigin(d);

        }
    }

    /**
     * Forwards any deep link waiting in the app-state store to the router. It runs on every
     * navigation-state update and on settings code 6, and nothing here clears the link.
     */
    private void refreshVoiceState() {
        if (voiceConfigStore.getState().getPendingDeepLink() != null) {
            navigationRouter.handleDeepLink(voiceConfigStore.getState().getPendingDeepLink());
        }
    }

    /**
     * The field is cleared before routeTo so that routeTo can park the point again if permission
     * or GPS is still missing. forcePrompt false keeps the current snackbar mode, so an
     * origin-picking mode (type 3) still applies.
     */
    private void retryPendingRoute() {
        if (pendingRoutingPoint == null) {
            return;
        }
        RoutingPointEntity destinationPoint = pendingRoutingPoint;
        pendingRoutingPoint = null;
        routeTo(destinationPoint, false);
    }

    /**
     * Store type 6800. Only codes 9 and 11 show a message; other codes are ignored.
     */
    private void showMessageForCode(int code0) {
        switch (code0) {
            case 9: {
                errorMessage.postValue(resourceProvider.getString(StringResources.status_message));
                break;
            }
            case 11: {
                errorMessage.postValue(resourceProvider.getString(StringResources.status_notice));
                break;
            }
        }
    }

    private void checkRouteRestore() {
        boolean isRouting = routingStateStore.isRouting();
        LatLngEntity lastPosition = locationStore.getLocation();
        if (isRouting && lastPosition != null) {
            mapCameraControl.recenter(lastPosition);
        }
    }

    /**
     * Every type-2000 code refreshes the overlay with the bookmark flag. Only code 20 goes on to
     * show a review notice.
     */
    private void handlePoiReview(int code) {
        mapOverlayVisible.setValue(savedPlacesStore.isBookmarked());
        if (code != 20) {
            return;
        }
        // No notice is shown while the contribute-more flow is already a poi_review one.
        if (preferencesStore.getContributeMore() != null) {
            if (preferencesStore.getContributeMoreType().equals("poi_review")) {
                return;
            }
        }
        // The cast needs the stored POI to be a PoiEntity.Details when code 20 arrives. Its own
        // notice is preferred over the default text.
        if (((PoiEntity.Details) savedPlacesStore.getPoi()).getReviewNotice() != null) {
            errorMessage.postValue(((PoiEntity.Details) savedPlacesStore.getPoi()).getReviewNotice());
        } else {
            errorMessage.postValue(resourceProvider.getString(StringResources.review_notice_default));
        }
    }

    private void clearPendingRoute() {
        pendingRoutingPoint = null;
    }

    /**
     * Returns everything after the first occurrence of "/" plus the state name. For example, for a
     * URI string ending in "/BusinessDashboard/orders/7" it returns "/orders/7". When the segment
     * is absent it returns an empty string.
     */
    private static String extractDeepLinkPath(OpenBaladDeepLinkEntity deepLink, AppState prefix) {
        String urlStr = deepLink.getUri().toString();
        String searchStr = "/" + prefix.name();
        int startIndex = urlStr.indexOf(searchStr);

        if (startIndex != -1) {
            return urlStr.substring(startIndex + searchStr.length());
        } else {
            return "";
        }
    }

    // Panel codes are the values read by NavigationPanel.
    private void updateNavigationState(boolean emit) {
        // Runs on store type 20 with emit false, and once from the constructor with emit true. The
        // pending-state side effects at the end only run when emit is false.
        refreshVoiceState();
        AppStateItem mapState = navigationStateStore.getCurrentStateItem();
        AppState state = mapState.getState();
        // The raw state item is only published in debug builds.
        if (DeviceCapabilities.INSTANCE.isDebugBuild()) {
            navigationState.postValue(mapState);
        }
        // The state being moved to, if any. The ExploreFeed case uses it to decide between
        // restoring a POI camera and searching the visible area.
        AppStateItem pendingState = navigationStateStore.getPendingStateItem();

        // Toolbar visibility and title are set before the panel, so the screen sees both for the
        // same state.
        updateTitleForState(state);
        // Suggests the current location when the state being entered is SuggestOnAppOpen.
        checkSuggestOnOpen();
        // Maps each state to a panel code and, for some states, a snackbar picking type.
        // NavigationInfo and NavigationWalkPreview leave the panel as it was. Unlisted states fall
        // back to the free-roam panel 1 with type 2.
        switch (state) {
            case DiscoverGeometryResult:
                panelState.setValue(new NavigationPanel(7));
                break;
            case DiscoverBundleResult:
                postSnackbarEvent(2);
                panelState.setValue(new NavigationPanel(20));
                break;
            case FavoriteNamePick:
            case SavedPlaces:
            case GoNavigateFavoritePick:
                panelState.setValue(new NavigationPanel(6));
                break;
            case PickLocationForHomeFavoritePlaces:
                panelState.setValue(new NavigationPanel(33));
                break;
            case PickLocationForWorkFavoritePlaces:
                panelState.setValue(new NavigationPanel(34));
                break;
            case SearchState:
            case Destroy:
                panelState.setValue(new NavigationPanel(11));
                break;
            case NavigationPtDetails:
                panelState.setValue(new NavigationPanel(16));
                break;
            case PoiBottomSheetPreview:
                panelState.setValue(new NavigationPanel(36));
                postSnackbarEvent(2);
                break;

            case PoiBottomSheetDetails:
                panelState.setValue(new NavigationPanel(9));
                postSnackbarEvent(2);
                break;
            case NavigationInfo:
            case NavigationWalkPreview:
                break;
            case PinSelected:
                panelState.setValue(new NavigationPanel(25));
                break;
            case FreeRoam:
                panelState.setValue(new NavigationPanel(1));
                postSnackbarEvent(2);
                break;
            case AddEditMissingPlace:
                panelState.setValue(new NavigationPanel(17));
                break;
            case SuggestOnAppOpen:
                panelState.setValue(new NavigationPanel(35));
                break;
            case AllHistory:
                panelState.setValue(new NavigationPanel(40));
                break;
            case DestinationModify:
                panelState.setValue(new NavigationPanel(12));
                postSnackbarEvent(2);
                break;
            case FavoritePlaceModify:
                panelState.setValue(new NavigationPanel(43));
                postSnackbarEvent(8);
                break;
            case OriginModify:
                panelState.setValue(new NavigationPanel(13));
                postSnackbarEvent(3);
                break;
            case PickLocationForSavedPlaces:
                panelState.setValue(new NavigationPanel(5));
                break;
            case PickLocationForRalnoRixInitialize:
                panelState.setValue(new NavigationPanel(18));
                postSnackbarEvent(4);
                break;
            case PickLocationForRalnoRixUpdate:
                panelState.setValue(new NavigationPanel(19));
                postSnackbarEvent(5);
                break;
            case PickLocationForObvoTo:
                panelState.setValue(new NavigationPanel(29));
                postSnackbarEvent(7);
                break;
            case ExploreRegionCityListings:
                panelState.setValue(new NavigationPanel(30));
                break;
            case CalsaTo:
                panelState.setValue(new NavigationPanel(41));
                break;
            case RouteLoading:
                panelState.setValue(new NavigationPanel(2));
                break;
            case ExploreFeed:
                // Entering the feed from another state searches the visible area, unless the state
                // being moved to is a POI sheet whose saved camera is restored instead. For
                // example, a pending PoiBottomSheetPreview with a stored camera returns true, so
                // no search starts.
                boolean transitioning = pendingState != null;
                panelState.setValue(new NavigationPanel(42));
                if (transitioning && !restoreCameraForPoi(pendingState)) {
                    searchExploreArea();
                }
                break;
            case WaitForLocation:
                panelState.setValue(new NavigationPanel(2));
                postSnackbarEvent(2);
                break;
            case AddReview:
            case ShowReviews:
            case Contributions:
            case EditProfile:
            case GoNavigate:
            case MoreContribution:
            case ShowImage:
            case SearchPoi:
            case Notifications:
            case ContributeTutorial:
            case ContributeTab:
            case SupportChat:
            case AskWeb:
                // Code -10 is used for the listed pages; no NavigationPanel predicate includes it.
                panelState.setValue(new NavigationPanel(-10));
                break;
            default:
                panelState.setValue(new NavigationPanel(1));
                postSnackbarEvent(2);
        }

        // When the pending state is WaitForLocation or RouteLoading, clearing disposables disposes
        // every subscription still in flight and the overlay is hidden. The picking states instead
        // force the map visible.
        if (!emit && pendingState != null) {
            switch (pendingState.getState()) {
                case WaitForLocation:
                    disposables.clear();
                    mapOverlayVisible.setValue(Boolean.FALSE);
                    break;
                case PickLocationForRalnoRixInitialize:
                case PickLocationForRalnoRixUpdate:
                case PickLocationForObvoTo:
                    mapVisibility.setValue(Boolean.TRUE);
                    break;
                case RouteLoading:
                    disposables.clear();
                    mapOverlayVisible.setValue(Boolean.FALSE);
                    break;
            }
        }

    }

    // Login results with code 8 carry the action that waited for the login.
    private void handleMapAction(int mapCode) {
        // Store type 2300. Codes 0, 1 and 3 reload saved places and the profile header. Code 6
        // also shows the login-failed message. Code 8 replays whichever action waited on the
        // login.
        switch (mapCode) {
            case 0:
            case 1:
            case 3: {
                finishAction();
                break;
            }
            case 6: {
                errorMessage.postValue(resourceProvider.getString(StringResources.login_failed_message));
                finishAction();
                break;
            }
            case 8: {
                // Each status code replays one parked action: 1005 adds a place (pendingLatLng, or
                // starts picking), 1006 the picked point, 1007 contributions, 1008 own profile,
                // 1010 the contribute tab, 1012 add business, 1013 the dashboard query, 1014 car
                // services, and 1016 the contribute-more flow.
                switch (authManager.getStatusCode()) {
                    case 1005:
                        if (pendingLatLng == null) {
                            startNavigationCheck();
                        } else {
                            routeToPoint(pendingLatLng);
                        }
                        break;
                    case 1006:
                        if (pendingMapLatLng != null) {
                            tappedLatLng.postValue(pendingMapLatLng);
                            pendingMapLatLng = null;
                        }
                        break;
                    case 1007:
                        // Posting to a new Handler runs the navigation on a later turn of the
                        // current thread's looper, after this event dispatch has returned.
                        new Handler().post(() -> openPoiSearch());
                        break;
                    case 1008:
                        new Handler().post(poiSearchManager::openOwnProfile);
                        break;
                    case 1010:
                        new Handler().post(poiSearchManager::openContributeTabFromMenu);
                        break;
                    case 1012:
                        sendLocationToSearch(pendingTapLatLng);
                        break;
                    case 1013:
                        submitPendingSearch();
                        break;

                    case 1014:
                        submitPendingQuery(voiceSettings.isLoginOptionalForCarServices());
                        break;

                    case 1016:
                        // The contribute-more flow opens only when there is at least one
                        // recommendation; it is consumed before the tab opens.
                        if (preferencesStore.getRecommendations() != null && !preferencesStore.getRecommendations().isEmpty()) {
                            mapRouter.consumeContributeMore(null);
                            mapRouter.openContributeTab(preferencesStore.getContributeMoreType());
                        }
                        break;
                }
                // The profile header is refreshed after every code-8 result, whatever the status
                // code.
                updateProfileState();
                break;
            }
        }
    }

    /**
     * The constructor calls this with visible true: an active route suppresses it, and otherwise a
     * stored sealed position is requested for display. Store events call it with visible false:
     * reason 1 forwards the store position, and reason 3 may refresh the explore feed.
     */
    private void handleCameraUpdate(int reason, boolean visible) {
        if (routingStateStore.isRouting() && visible) {
            return;
        }
        CameraPositionSealed position = appComponent.getCameraStore().getSealedCameraPosition();
        if (visible && position != null) {
            cameraRequest.setValue(new CameraRequest(position, true));
            return;
        }
        if (reason == 1) {
            cameraRequest.setValue(new CameraRequest(position, visible));
            return;
        }
        if (reason == 3) {
            // Reason 3 refreshes the feed polygon only when nothing animates, the screen is in
            // ExploreFeed, and either a preview map mode is active or the feed shows nothing. For
            // example, mapMode 4 with three shown items still refreshes.
            boolean preview = mapMode == 4 || mapMode == 6 || mapMode == 1;
            boolean pageFeed = navigationStateStore.getCurrentStateItem().getState() == AppState.ExploreFeed;
            boolean isAnimating = mapStateStore.isAnimating();
            boolean poisEmpty = exploreFeedStore.getState().getAllShowingFeedHolders().isEmpty();
            // Consumes the flag set by restoreCameraForPoi, so the camera move back to a POI does
            // not trigger a feed refresh.
            if (!isAnimating && pageFeed && skipCameraRestore) {
                skipCameraRestore = false;
                return;
            }
            if (!isAnimating && pageFeed && (preview || poisEmpty)) {
                exploreFeedManager.updateCameraPolygon(exploreFeedStore.getState().getRequest(), mapStateStore.getBounds(), locationSettings.getConnectivityState());
            }
        }
    }

    /**
     * A null point is passed on as a null entity. Otherwise the altitude is dropped and set to
     * null.
     */
    private void sendLocationToSearch(LatLng latlng) {
        LatLngEntity latLngEntity = latlng == null ? null : new LatLngEntity(latlng.getLatitude(), latlng.getLongitude(), null);
        searchRequestManager.requestAddBusiness(latLngEntity);
    }

    /**
     * Reads the pending item through appComponent's app-state store, not navigationStateStore.
     */
    private void checkSuggestOnOpen() {
        if ((appComponent.getAppStateStore().getPendingStateItem() != null)
                && (appComponent.getAppStateStore().getPendingStateItem().getState() == AppState.SuggestOnAppOpen))
            suggestCurrentLocation();
    }

    /**
     * Store type 200. Codes 0 and 6 re-emit the panel for the current route status. The overlay
     * and loading flags follow codes 1, 2, 3, 5, 6, 14 and 28, and code 8 may show route feedback.
     */
    private void updateMapControls(int action) {
        switch (action) {
            case 0:
                emitSuggestState();
                break;
            case 1:
            case 5:
                mapOverlayVisible.setValue(Boolean.FALSE);
                break;
            case 2:
                panelState.setValue(new NavigationPanel(1));
                mapOverlayVisible.setValue(Boolean.FALSE);
                break;
            case 3:
                mapOverlayVisible.setValue(Boolean.TRUE);
                mapLoadingVisible.setValue(Boolean.TRUE);
                break;
            case 6:
                mapLoadingVisible.setValue(Boolean.TRUE);

                emitSuggestState();
                break;
            case 4:
                // Navigation started: the point the user asked a route to is routed, no longer pending (a later
                // GPS change re-routed to it and replaced the navigated route).
                clearPendingRoute();
                break;
            case 8: {
                // The second member of the route-feedback pair holds the entity; the prompt
                // appears only when it asks for feedback.
                RouteFeedBackEntity feed = appComponent.getRoutingStore().getRouteFeedback().second;

                if (feed.isShowFeedback()) {
                    feedbackShown.setValue(Boolean.TRUE);
                }
                break;
            }
            case 14: {
                mapLoadingVisible.setValue(Boolean.TRUE);
                break;
            }
            case 28: {
                mapOverlayVisible.postValue(Boolean.FALSE);
                break;
            }
        }
    }

    /**
     * Store type 9150. Code 2 hides the overlay, logs whether the wait ended with the last known
     * location, and asks the screen to retry.
     */
    private void handleLocationRetry(int code) {
        switch (code) {
            case 2:
                mapOverlayVisible.postValue(Boolean.FALSE);
                if (locationAvailability.getLocationWaitState().isTimedOutUsingLastKnown()) {
                    analyticsTracker.logEventSource("use_last_known");
                } else {
                    analyticsTracker.logEventSource("retry");
                }
                retryRequest.postValue(Boolean.TRUE);
                break;
        }
    }

    // Code 11 refreshes every setting; the other codes each refresh one.
    private void refreshFeatureFlags(int code) {
        switch (code) {
            case 11:
                updateRotationEnabled();
                updateScaleEnabled();
                updateSnapshotsEnabled();
                // The feature toggles are refreshed only in the full refresh; no single-key case
                // below triggers them.
                featureToggleManager.refresh();
                updateLocationState();
                updateLocationAvailable();
                break;
            // Each of these labels selects a single setting refresh; both the rotation and
            // location labels re-evaluate the location LiveData as the full refresh does.
            case 260955651:
                updateRotationEnabled();
                break;
            case -92094135:
                updateScaleEnabled();
                break;
            case 1021121564:
                updateSnapshotsEnabled();
                break;
            case 348458965:
                updateLocationState();
                updateLocationAvailable();
                break;
        }
    }

    /**
     * Reloads saved places and the drawer header after a login result that needs no replay.
     */
    private void finishAction() {
        sessionManager.loadPlaces();
        updateProfileState();
    }

    /**
     * Maps the route status to a panel: 0 to 3, 1 to 26, 3 to 28, 6 to 27, 7 to 37 and 8 to 38.
     * Any other status leaves panelState unchanged.
     */
    private void emitSuggestState() {
        int state = routingStateStore.getRouteStatus();
        switch (state) {
            case 0:
                panelState.setValue(new NavigationPanel(3));
                break;
            case 1:
                panelState.setValue(new NavigationPanel(26));
                break;
            case 3:
                panelState.setValue(new NavigationPanel(28));
                break;
            case 6:
                panelState.setValue(new NavigationPanel(27));
                break;
            case 7:
                panelState.setValue(new NavigationPanel(37));
                break;
            case 8:
                panelState.setValue(new NavigationPanel(38));
                break;

        }
    }

    /**
     * A null old position always counts as a change. Otherwise latitude, longitude and zoom are
     * compared.
     */
    private boolean isCameraChanged(CameraPosition oldPosition, CameraPosition newPosition) {
        return (oldPosition == null) ||
                thereIsDifferenceInPosition(oldPosition, newPosition);
    }

    /**
     * Double.compare is exact, so any difference in the last bit counts as a change, and two NaN
     * values compare equal.
     */
    private boolean thereIsDifferenceInPosition(CameraPosition oldPosition, CameraPosition newPosition) {
        return Double.compare(oldPosition.getLatitude(), newPosition.getLatitude()) != 0 ||
                Double.compare(oldPosition.getLongitude(), newPosition.getLongitude()) != 0 ||
                Double.compare(oldPosition.getZoom(), newPosition.getZoom()) != 0;
    }

    private void updateRotationEnabled() {
        // The cast yields null when the key is absent. Rotation is set synchronously, while scale
        // and snapshots below are posted.
        Boolean rotationEnabledValue = (Boolean) settingsStore.getSettings().get("KEY_MAP_ROTATION_ENABLED");
        rotationEnabled.setValue(rotationEnabledValue);
    }

    /**
     * True when the target differs from the store's camera position, or from its sealed position
     * (see isCameraDifferent).
     */
    private boolean hasCameraChanged(CameraPosition targetPosition) {
        CameraPosition oldPosition = mapStateStore.getCameraPosition();
        return isCameraChanged(oldPosition, targetPosition) || isCameraDifferent(targetPosition);
    }

    private void updateScaleEnabled() {
        Boolean scaleEnabledValue = (Boolean) settingsStore.getSettings().get("KEY_MAP_SCALE_ENABLED");
        scaleEnabled.postValue(scaleEnabledValue);
    }

    private void updateSnapshotsEnabled() {
        Boolean isSnapshotsEnabled = (Boolean) settingsStore.getSettings().get("KEY_IS_SNAPSHOTS_ENABLED");
        snapshotsEnabled.postValue(isSnapshotsEnabled);
    }

    /**
     * The header label is the full name when present, else the phone, else an empty string.
     * Logged-out users get the login text with no image. For example, an empty name and phone 0912
     * gives the label 0912.
     */
    private void updateProfileState() {
        boolean loggedIn = authManager.isLoggedIn();
        String phone;
        String image = null;
        if (loggedIn) {
            ProfileEntity state = authManager.getUserAccount().getProfile();
            phone = state.getPhone();
            String name = state.getFullName();
            if (!TextUtils.isEmpty(name)) {
                phone = name;
            } else if (TextUtils.isEmpty(phone)) {
                phone = "";
            }
            image = state.getImageUrl();

        } else {
            phone = resourceProvider.getString(StringResources.drawer_login);
        }
        profileState.postValue(new NavigationDrawerHeaderModel(loggedIn, phone, image));
    }

    /**
     * A sealed position that is not a CameraPosition, including null since instanceof is false for
     * null, always counts as different.
     */
    private boolean isCameraDifferent(CameraPosition oldPosition) {
        CameraPositionSealed newPositionSealed = mapStateStore.getSealedCameraPosition();
        if (!(newPositionSealed instanceof CameraPosition)) {
            return true;
        }
        return isCameraChanged((CameraPosition) newPositionSealed, oldPosition);
    }

    private void openPoiSearch() {
        poiSearchManager.openContributions(null, false);
    }

    /**
     * forcePrompt true makes routeTo use a fresh type-2 event, so routing starts with an origin
     * once permission and location allow it.
     */
    private void routeToLatLngEntity(LatLngEntity latlng) {
        analyticsTracker.logRouteStarted();
        RoutingPointEntity destinationPoint = latlng.toRoutingPointEntity();
        routeTo(destinationPoint, true);
    }

    private void setToolbarTitle(int titleResId) {
        // The null check comes before the unboxed comparison; the same title is not posted twice
        // in a row.
        if (toolbarTitleRes.getValue() == null || toolbarTitleRes.getValue() != titleResId) {
            toolbarTitleRes.postValue(titleResId);
        }
    }

    /**
     * A saved place at exactly these coordinates is preferred, so the route carries its saved
     * details. The point is then stored in history without altitude.
     */
    private void routeToSavedPlace(LatLngEntity originLatLng) {
        analyticsTracker.logRouteToSavedPlace();
        SavedPlaceEntity entity = savedPlacesRepository.findSavedPlaceAt(originLatLng.getLatitude(), originLatLng.getLongitude());
        RoutingPointEntity point = entity != null ? entity.toRoutingPointEntity() : originLatLng.toRoutingPointEntity();
        routeTo(point, true);
        lastLocationStore.saveLocation(new LatLngEntity(originLatLng.getLatitude(), originLatLng.getLongitude(), null));
    }


    /**
     * Store type 2600. Code 14 opens the business location page with the stored token and
     * coordinates, sending an empty value for a missing coordinate. Code 15 replays a pending
     * add/edit-place link.
     */
    private void handleBusinessAction(int code) {
        switch (code) {
            case 14: {
                AddBusinessEntity businessEntity = businessRepository.getAddBusiness();
                Uri uri = Uri.parse(urlProvider.getBpoiSelectLocationUrl()).buildUpon()
                        .appendQueryParameter("token", businessEntity.getToken())
                        .appendQueryParameter("longitude", businessEntity.getLongitude() == null ? "" : String.valueOf(businessEntity.getLongitude()))
                        .appendQueryParameter("latitude", businessEntity.getLatitude() == null ? "" : String.valueOf(businessEntity.getLatitude()))
                        .build();
                linkUrl.postValue(uri.toString());
                break;
            }
            case 15: {
                // The link is only handled while the screen observes addPlaceLoginPrompt, since
                // LiveData counts observers as active only in started or resumed lifecycles.
                if (addPlaceLoginPrompt.hasActiveObservers()) {
                    openMissingPlace();
                }
                break;
            }
        }
    }

    private void postSnackbarEvent(int type) {
        snackbarEvent.setValue(new SnackbarEvent(type));
    }

    private void saveRoute(RoutingDataEntity routeData) {
        routingManager.setManualOriginAndDestination(routeData);
    }

    /**
     * Store type 2100. Codes 0 and 1 publish the app config (code 0 posts it twice). Code 9
     * updates the business badge, code 10 signals the pending action, and code 13 shows the
     * location button.
     */
    private void handleUiEvent(int mapCode) {
        switch (mapCode) {
            case 0:
                appConfig.postValue(appComponent.getConfigStore().getAppConfig());
                updateAppConfig();
                break;
            case 1:
                updateAppConfig();
                break;
            case 9:
                // The badge shows until the business tab has been marked seen.
                businessBadgeVisible.postValue(!voiceSettings.getState().isBusinessTabSeen());
                break;
            case 10:
                pendingAction.postValue(Unit.INSTANCE);
                break;
            case 13:
                showLocationButton.postValue(Boolean.TRUE);
                break;
        }
    }

    /**
     * Store type 8200. Every handled code mirrors the deep-link loading flag on the overlay; code
     * 9 also shows the conversation error as a tooltip.
     */
    private void handleMapEvent(int code) {
        switch (code) {

            case 1:
            case 8: {
                mapOverlayVisible.postValue(navigationHistoryStore.getState().isDeepLinkLoading());
                break;
            }
            case 9: {
                mapOverlayVisible.postValue(navigationHistoryStore.getState().isDeepLinkLoading());
                showSearchQuery(resourceProvider.errorMessage(navigationHistoryStore.getState().getGetConversationError()));
                break;
            }
        }
    }


    /**
     * The link is consumed before acting so it is not replayed. A POI id opens editing, a location
     * starts adding a place there (possibly behind a login prompt), and neither starts location
     * picking.
     */
    private void openMissingPlace() {
        OpenBaladDeepLinkEntity.OpenAddEditMissingPlace deepLink = businessRepository.getAddEditMissingPlaceLink();
        if (deepLink != null) {
            placeSelector.consumeAddEditDeepLink();
            if (deepLink.getPoiId() != null) {
                boolean unauth = voiceSettings.isLoginOptionalForAddEditPOI();
                placeSelector.onEditLocationPicked(deepLink.getPoiId(), null, null, Boolean.TRUE, unauth);
            } else if (deepLink.getLocation() != null) {
                routeToPoint(GeoUtilsKt.entityToLatLng(deepLink.getLocation()));
            } else {
                startNavigationCheck();
            }
        }
    }


    /**
     * Store type 2150. Codes 4 and 6 replay the parked destination. Codes 5 and 7 drop it and
     * dispatch the my-location action with two false flags.
     */
    private void handleRouteEvent(int code1) {
        switch (code1) {
            case 4:
            case 6:
                retryPendingRoute();
                break;
            case 5:
            case 7:
                clearPendingRoute();
                routingManager.dispatch(new BaladAction<>("ACTION_MY_LOCATION_INVOLVED", new Pair2<>(Boolean.FALSE, Boolean.FALSE)));
                break;

        }
    }

    /**
     * Only an OpenBusinessDashboard link is handled; it is consumed, its path becomes
     * pendingQuery, and the query is sent now or after login result 1013.
     */
    private void handleBusinessDashboardLink() {
        OpenBaladDeepLinkEntity deepLink = deepLinkStore.getState().getPendingDashboardDeepLink();
        if (deepLink instanceof OpenBaladDeepLinkEntity.OpenBusinessDashboard) {
            feedbackRouter.consumeOpenDashboardDeepLink();
            String searchPath = extractDeepLinkPath(deepLink, AppState.BusinessDashboard);
            pendingQuery = searchPath;
            handlePendingSearch();
        }
    }

    /**
     * A link mapped from a web link keeps its whole URI path. An app link keeps what follows
     * "/CarServicesDashboard". The query is then sent now or after login result 1014.
     */
    private void handleCarServicesLink() {
        OpenBaladDeepLinkEntity deepLink = deepLinkStore.getState().getPendingDashboardDeepLink();
        if (deepLink instanceof OpenBaladDeepLinkEntity.OpenCarServices) {
            feedbackRouter.consumeOpenDashboardDeepLink();

            String searchPath;
            if (deepLink.isMappedFromWebLink()) {
                searchPath = deepLink.getUri().getPath();
            } else {
                searchPath = extractDeepLinkPath(deepLink, AppState.CarServicesDashboard);
            }

            pendingQuery = searchPath;
            handleCarServices();
        }
    }

    /**
     * Store type 7800. Code 5 republishes the app config and code 6 forwards any pending deep
     * link.
     */
    private void handleSettingsEvent(int code) {
        switch (code) {
            case 5:
                appConfig.postValue(appComponent.getConfigStore().getAppConfig());
                updateAppConfig();
                break;
            case 6:
                refreshVoiceState();
                break;
        }
    }

    /**
     * Only the navigation-preview and start-navigation actions route, with the current snackbar
     * mode. Only the preview link is consumed here, so a start-navigation link stays in the store.
     */
    private void handleLocationDeepLink() {
        LatLngZoomDeepLinkEntity locationDeepLinkEntity = routingStateStore.getLatLngZoomDeepLink();
        if (locationDeepLinkEntity != null &&
                (locationDeepLinkEntity.getAction() == LocationDeepLinkAction.OPEN_NAVIGATION_PREVIEW ||
                        locationDeepLinkEntity.getAction() == LocationDeepLinkAction.START_NAVIGATION)) {
            routeTo(locationDeepLinkEntity.toRoutingPointEntity(), false);

            if (locationDeepLinkEntity.getAction() == LocationDeepLinkAction.OPEN_NAVIGATION_PREVIEW)
                routeTutorialRouter.consumeLocationDeepLink();
        }
    }

    /**
     * Without camera bounds nothing happens. Without a feed request a new feed starts from the
     * bounds polygon; otherwise the existing request is updated with the bounds.
     */
    private void searchExploreArea() {
        if (mapStateStore.getBounds() == null) {
            return;
        }
        LatLngBounds boundsForFeed = mapStateStore.getBounds();
        ExploreFeedRequestEntity request = exploreFeedStore.getState().getRequest();
        if (request == null) {
            exploreFeedManager.startBoundsUpdate(GeoUtilsKt.boundsToPolygon(boundsForFeed), locationSettings.getConnectivityState());
            return;
        }
        exploreFeedManager.updateCameraPolygon(request, boundsForFeed, locationSettings.getConnectivityState());
    }

    /**
     * Store type 4300. Code 0 asks for the location hint and code 3 starts the tutorial.
     */
    private void handleSearchResult(int code) {
        switch (code) {
            case 0:
                locationHintRequest.call();
                break;
            case 3:
                tutorialStartRequest.call();
                break;
        }
    }

    /**
     * Returns true for a POI sheet target with a saved camera even when the camera already
     * matches; only an actual move sets skipCameraRestore. A false return tells the ExploreFeed
     * case to search the area instead.
     */
    private boolean restoreCameraForPoi(AppStateItem target) {
        if (target == null) {
            return false;
        }
        AppState targetState = target.getState();
        if (targetState != AppState.PoiBottomSheetPreview && targetState != AppState.PoiBottomSheetDetails) {
            return false;
        }
        CameraPosition position = ExploreFeedPoiReturnPayload.readCameraPosition(target.getPayload());
        if (position == null) {
            return false;
        }
        if (hasCameraChanged(position)) {
            skipCameraRestore = true;
            mapCameraControl.targetCameraUpdated(position);
        }
        return true;
    }

    /**
     * Store type 9100. Codes 1 and 2 open the dashboards with their titles. Codes 3 and 4 handle a
     * pending link only while the matching login prompt is observed.
     */
    private void handleNavigationInfo(int code) {
        switch (code) {
            case 1:
                feedbackRouter.setBusinessDashboardUrl(resourceProvider.getString(StringResources.business_dashboard_title));
                feedbackRouter.openBusinessDashboard();
                break;
            case 2:
                feedbackRouter.setCarServicesDashboardUrl(resourceProvider.getString(StringResources.car_services_title));
                feedbackRouter.openCarServicesDashboard();
                break;
            case 3: {
                if (businessDashboardPrompt.hasActiveObservers()) {
                    handleBusinessDashboardLink();
                }
                break;
            }
            case 4: {
                if (carServicesPrompt.hasActiveObservers()) {
                    handleCarServicesLink();
                }
                break;
            }
        }
    }

    /**
     * Posts the config on the main looper, so observers see it after the current call returns.
     */
    private void updateAppConfig() {
        AppConfigEntity appConfigEntity = appComponent.getConfigStore().getAppConfig();
        appConfig.postValue(appConfigEntity);
    }

    /**
     * Both tracking calls hand the shared disposables to the route presenter, so onCleared ends
     * their subscriptions.
     */
    public void startLocationTracking() {
        locationTrackingManager.routeFromSavedState(disposables);
    }

    /**
     * Publishes the best location and logs availability changes once per flip. It then refreshes
     * locationAvailableState, which reads getLocation2, a different store value from
     * getBestLocation.
     */
    public void updateLocationState() {
        Location currentLocation = locationStore.getBestLocation();
        boolean hasLocation = currentLocation != null;
        if (locationAvailable == null || locationAvailable != hasLocation) {
            locationAvailable = hasLocation;
            analytics.log("t188", hasLocation ? "t258" : "t132");
        }

        if (currentLocation == null) {
            // Uses setValue, so it must run on the main thread; a missing location clears the
            // value to null.
            this.currentLocation.setValue(null);
        } else {
            this.currentLocation.setValue(new LatLngEntity(currentLocation.getLatitude(),
                    currentLocation.getLongitude(), Double.valueOf(currentLocation.getAltitude())));

            if (!locationCentered) {
                analyticsTracker.logLocationShared();
                locationCentered = true;
            }
        }
        updateLocationAvailable();
    }

    public void stopLocationTracking() {
        locationTrackingManager.routeFromLastKnownLocation(disposables);
    }

    public void updateLocationAvailable() {
        locationAvailableState.setValue(appComponent.getLocationStore().getLocation2() != null);
    }

    /**
     * Unregisters first so no store event reaches the ViewModel after its subscriptions are
     * cleared.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        appComponent.unregister(this);
        disposables.clear();
    }

    /**
     * Auto-unboxing throws a NullPointerException when mode is null.
     */
    public void setMapMode(Integer mode) {
        mapMode = mode;
    }

    /**
     * Inner, not static, so getTitle can reach resourceProvider. Codes come from
     * updateNavigationState, emitSuggestState and updateMapControls, and each predicate is a fixed
     * set of codes. For example, 5, 33 and 34 are the location-picking panels, and 12, 13 and 43
     * the route-point modify panels.
     */
    public class NavigationPanel {
        public int code;

        public NavigationPanel(int code) {
            this.code = code;
        }

        /**
         * Only history, favourite, destination and origin panels get their own title; code 5
         * returns the default title.
         */
        public int getStringRes() {
            switch (code) {
                case 5:
                    return StringResources.panel_title_default;
                case 40:
                    return StringResources.panel_title_history;
                case 43:
                    return StringResources.panel_title_favorite;
                case 12:
                    return StringResources.panel_title_destination;
                case 13:
                    return StringResources.panel_title_origin;
                default:
                    return StringResources.panel_title_default;
            }
        }

        /**
         * Full-map panels are the picking panels 5, 33 and 34, history 40, and the modify panels
         * 12, 13 and 43.
         */
        public boolean isFullMapState() {
            return (code == 5 ||
                    code == 33 ||
                    code == 34 ||
                    code == 40 ||
                    code == 13 ||
                    code == 12 ||
                    code == 43);
        }

        /**
         * These codes show the map icon; all others show the default icon.
         */
        public int getIconRes() {
            switch (code) {
                case 1:
                case 5:
                case 6:
                case 7:
                case 12:
                case 18:
                case 19:
                case 29:
                case 39:
                case 43:
                    return DrawableRes.panel_icon_map;
                default:
                    return DrawableRes.panel_icon_default;
            }
        }

        public boolean isContributeState() {
            return code == 5 ||
                    code == 33 ||
                    code == 34;
        }

        /**
         * Returns a boxed Boolean, though it is never null.
         */
        public Boolean isDismissibleState() {
            return code == 5 ||
                    code == 33 ||
                    code == 34 ||
                    code == 13 ||
                    code == 12 ||
                    code == 43 ||
                    code == 18 ||
                    code == 19 ||
                    code == 29 ||
                    code == 39;
        }

        public boolean isMapPanelState() {
            return code == 13 ||
                    code == 12 ||
                    code == 43 ||
                    code == 18 ||
                    code == 19 ||
                    code == 29 ||
                    code == 39;
        }

        /**
         * Exactly the origin, destination and favourite modify panels.
         */
        public boolean isNavigationRouteState() {
            return code == 13 ||
                    code == 12 ||
                    code == 43;
        }

        public boolean isSearchableState() {
            return code == 1 ||
                    code == 2 ||
                    code == 5 ||
                    code == 33 ||
                    code == 34 ||
                    code == 12 ||
                    code == 3 ||
                    code == 43 ||
                    code == 18 ||
                    code == 19 ||
                    code == 29 ||
                    code == 27 ||
                    code == 36 ||
                    code == 42;
        }

        public boolean isMapVisibleState() {
            return code == 1 ||
                    code == 2 ||
                    code == 5 ||
                    code == 33 ||
                    code == 34 ||
                    code == 16 ||
                    code == 20 ||
                    code == 9 ||
                    code == 36 ||
                    code == 38 ||
                    code == 27 ||
                    code == 18 ||
                    code == 19 ||
                    code == 29 ||
                    code == 3 ||
                    code == 30 ||
                    code == 42;
        }

        public boolean isLocationSearchState() {
            return code == 18 ||
                    code == 19 ||
                    code == 39 ||
                    code == 29;
        }

        public boolean isRouteInfoState() {
            return code == 18 ||
                    code == 19 ||
                    code == 29 ||
                    code == 13 ||
                    code == 12 ||
                    code == 43 ||
                    code == 5 ||
                    code == 33 ||
                    code == 39 ||
                    code == 34;
        }

        public boolean isDetailsPanelState() {
            return code == 13 ||
                    code == 12 ||
                    code == 18 ||
                    code == 43 ||
                    code == 19 ||
                    code == 29 ||
                    code == 39;
        }

        public boolean isNavigableState() {
            return code == 1 ||
                    code == 2 ||
                    code == 5 ||
                    code == 33 ||
                    code == 34 ||
                    code == 12 ||
                    code == 20 ||
                    code == 43 ||
                    code == 16 ||
                    code == 9 ||
                    code == 36 ||
                    code == 27 ||
                    code == 18 ||
                    code == 19 ||
                    code == 29 ||
                    code == 3 ||
                    code == 30 ||
                    code == 42;

        }

        /**
         * The overlay set also includes 25 (pin selected), which the other map predicates leave
         * out.
         */
        public boolean isOverlayState() {
            return code == 1 ||
                    code == 36 ||
                    code == 20 ||
                    code == 16 ||
                    code == 25 ||
                    code == 7 ||
                    code == 27 ||
                    code == 38 ||
                    code == 37 ||
                    code == 42;
        }

        public boolean isImageState() {
            return code == 37 ||
                    code == 38;
        }

        public boolean isRouteDisplayState() {
            return code == 1 ||
                    code == 42;
        }

        /**
         * Only the three location-picking panels have a title; every other code returns an empty
         * string.
         */
        public String getTitle() {
            switch (code) {
                case 5:
                    return resourceProvider.getString(StringResources.pick_saved_place_location);
                case 33:
                    return resourceProvider.getString(StringResources.pick_home_location);
                case 34:
                    return resourceProvider.getString(StringResources.pick_work_location);

            }
            return "";
        }
    }

    /**
     * The type is both the hint shown while picking and the mode routeTo reads; it is inner for
     * the same reason as NavigationPanel.
     */
    public class SnackbarEvent {
        public int type;

        public SnackbarEvent(int type) {
            this.type = type;
        }

        /**
         * Types 4, 5 and 8 share one hint. Unlisted types, including 6, fall back to the default
         * string.
         */
        public int getResId() {
            switch (type) {
                case 2: {
                    return StringResources.pick_destination;
                }
                case 3: {
                    return StringResources.pick_origin;
                }
                case 4:
                case 5:
                case 8: {
                    return StringResources.pick_point;
                }
                case 7: {
                    return StringResources.pick_map_point;
                }
            }
            return StringResources.pick_default;
        }
    }

    /**
     * A parked destination is routed without an origin. Otherwise the origin search opens when the
     * routing data has a destination but no origin, or the state is RouteLoading or
     * WaitForLocation. In any other case an error is logged and nothing opens.
     */
    public void startPendingRoute() {
        locationTrackingManager.dismissLocationWait();
        analyticsTracker.logRouteEnded();
        RoutingPointEntity destinationPoint = pendingRoutingPoint;
        if (destinationPoint != null) {
            startRouting(destinationPoint, false);
            return;
        }
        RoutingDataEntity routingState = routingStateStore.getRoutingData();
        boolean hasPendingDestination = routingState != null && routingState.getOriginPoint() == null && routingState.getDestinationPoint() != null;
        AppState state = navigationStateStore.getCurrentStateItem().getState();
        if (!hasPendingDestination && state != AppState.RouteLoading && state != AppState.WaitForLocation) {
            Logger2.error(new Exception("pending destination is null and no manual-origin fallback"));
            return;
        }
        routingManager.openSearchOrigin();
    }

    public void onSharePlace() {
        mapShareManager.checkConnectionState2(getApplication());
    }

    /**
     * Logged-out users get a prompt; login result 1007 later opens contributions.
     */
    public void onNavigateClick() {
        if (authManager.isLoggedIn()) {
            poiSearchManager.openContributions(null, false);
        } else {
            contributionsPrompt.setValue(Boolean.TRUE);
        }
    }

    /**
     * Long presses are ignored in the modify, picking and bundle-result states, so they cannot
     * start a new point selection there. The altitude is kept in the selected point.
     */
    public void onMapLongPress(LatLng location) {
        AppState state = navigationStateStore.getCurrentStateItem().getState();
        if (state == AppState.OriginModify
                || state == AppState.DestinationModify
                || state == AppState.NavigationPtDetails
                || state == AppState.PickLocationForRalnoRixInitialize
                || state == AppState.PickLocationForRalnoRixUpdate
                || state == AppState.PickLocationForObvoTo
                || state == AppState.DiscoverBundleResult) {
            return;
        }
        analyticsTracker.logUserOptOut();
        mapPointSelector.selectPoint(new LatLngEntity(location.getLatitude(), location.getLongitude(), Double.valueOf(location.getAltitude())), Boolean.FALSE);
    }

    public void onSavePlaceAt(LatLng latLng) {
        savedPlacesManager.onCategorySelected(SavedPlaceEntity.Factory.createCustomEntity(latLng.getLatitude(), latLng.getLongitude()));
    }

    /**
     * With no location, only the permission and GPS check runs, for its prompts. A fresh location
     * recentres only when that check passes. A last-known location without a fresh one recentres
     * without any check.
     */
    public void suggestCurrentLocation() {
        final Location location = appComponent.getLocationStore().getLocation2();
        if (location == null) {
            checkLocationPermission();
        } else {
            if (appComponent.getLocationStore().getFreshLocation() != null) {
                if (checkLocationPermission()) {
                    LatLngEntity locationEntity = GeoUtilsKt.latLngToEntity(new LatLng(location));
                    locationUpdater.recenter(locationEntity);
                }
            } else {
                LatLngEntity locationEntity = GeoUtilsKt.latLngToEntity(new LatLng(location));
                locationUpdater.recenter(locationEntity);
            }
        }
    }

    /**
     * The voice config is fetched only when missing; the observer's callbacks are empty, so
     * nothing here uses the result. The location LiveData is refreshed on every resume.
     */
    public void onResume() {
        sessionManager.loadPlaces();
        if (appComponent.getConfigStore().getVoiceConfig() == null) {
            voiceConfigProvider.getCurrentVoiceConfig()
                    .subscribe(new DisposableSingleObserver<VoiceConfigEntity>() {
                        @Override
                        public void onSuccess(VoiceConfigEntity result) {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
        userAuthManager.refresh();
        appRefresher.reloadReportPanelItems();
        poiSearchManager.loadEditProfile();
        updateLocationAvailable();
        updateLocationState();
    }

    public void onRouteReset() {
        savedPlacesManager.onSavedPlacesOpen();
        analyticsTracker.logTripDeleted();
    }

    /**
     * Any selected point that is not a plain coordinate is treated as a saved place and routed
     * through routeToSavedPlace.
     */
    public void onRouteSelected() {
        NavigationRouteState.SelectedPoint selectedPoint = routingStateStore.getSelectedPoint();
        if (selectedPoint instanceof NavigationRouteState.SelectedPoint.LatLngSelectedPoint) {
            routeToLatLngEntity(selectedPoint.getLatLng());
            return;
        }
        routeToSavedPlace(selectedPoint.getLatLng());
    }

    /**
     * The explore feed opens on app start only from FreeRoam.
     */
    public void onAppStart() {
        if (navigationStateStore.getCurrentStateItem().getState() != AppState.FreeRoam) {
            return;
        }
        exploreFeedManager.openPageFromClick("app-start", locationSettings.getConnectivityState());
    }

    public void onPause() {
        poiSearchManager.openContributeTabFromMenu();
        analyticsTracker.logEventRetry();
    }

    /**
     * Logged-out users get offlineWarning; login result 1008 later opens the profile.
     */
    public void onProfileClick() {
        if (!appComponent.getUserStore().isLoggedIn()) {
            offlineWarning.setValue(Boolean.TRUE);
            return;
        }
        poiSearchManager.openOwnProfile();
    }

    /**
     * Does nothing without camera bounds or when the feed is already open; otherwise opens the
     * feed for the visible area.
     */
    public void onTabClick() {
        if (mapStateStore.getBounds() == null) {
            return;
        }
        if (navigationStateStore.getCurrentStateItem().getState() == AppState.ExploreFeed) {
            return;
        }
        exploreFeedManager.openPageForCameraBounds(GeoUtilsKt.boundsToPolygon(mapStateStore.getBounds()), "tab-click", locationSettings.getConnectivityState());
    }

    public void setMapFollowing(boolean following) {
        mapStateManager.setMapFollowing(disposables, following);
    }

    public void clearMapOverlay() {
        mapCameraControl.avoidAutoRecenter();
        analyticsTracker.logAppStart();
    }

    /**
     * The time the rate prompt was shown is stored, so the next prompt waits for it to age.
     */
    public void onRatePromptShown() {
        exploreFeedController.recordConfigCheckTime();
    }

    /**
     * Asks for the rate-app page; the config store answers with code 13, which MapScreen turns
     * into opening the rating page.
     */
    public void showRateApp() {
        exploreFeedController.showRateApp();
    }

    public void showBusinessTab() {
        exploreFeedController.showBusinessTab();
    }

    public void hideBusinessTab() {
        exploreFeedController.hideBusinessTab();
    }

    public void openHelp() {
        helpActionCreator.openSupportChat();
    }

    /**
     * Only the bounds are forwarded; zoom and target are not used.
     */
    public void onCameraIdle(LatLngBounds bounds, double zoom, LatLng target) {
        mapCameraControl.cameraBoundsReceived(bounds);

    }

    // Without a camera event at hand, the bounds the camera store holds are reported.
    public void onCameraIdle2() {
        mapCameraControl.cameraBoundsReceived(mapStateStore.getBounds());
    }

    public void onLatLngTap(LatLng pickLatLng) {
        analyticsTracker.logRouteNote();
        pickedLatLng.postValue(pickLatLng);
    }

    /**
     * Logged-out users park the point and get a prompt, and login result 1006 replays it. Logged
     * in, a null point starts picking on the map and a given point is posted at once.
     */
    public void onPickLocation(LatLng latLng) {
        if (!authManager.isLoggedIn()) {
            pendingMapLatLng = latLng;
            pickLocationPrompt.setValue(Boolean.TRUE);
        } else {
            pendingMapLatLng = null;
            if (latLng == null) {
                pickedLocationRouter.startPickLocation();
            } else {
                tappedLatLng.postValue(latLng);
            }
        }
    }

    public void routeToHistoryEntry(final NavigationHistoryEntity entry, boolean force) {
        // A saved place at the entry's destination is preferred. Otherwise a geo point is built
        // with the entry's title.
        SavedPlaceEntity entity = savedPlacesRepository.findSavedPlaceAt(
                entry.getDestinationLatLng().getLatitude(),
                entry.getDestinationLatLng().getLongitude());
        RoutingPointEntity routingPoint;
        if (entity != null) {
            routingPoint = entity.toRoutingPointEntity();
        } else {
            routingPoint = new RoutingPointEntity.GeoPoint(entry.getDestinationLatLng(), entry.getTitle());
        }
        routeTo(routingPoint, force);
    }

    public LatLngEntity getLastLatLng() {
        return locationStore.getLocation();
    }

    // Type 3 picks the origin; type 2 starts routing to the destination.
    public void routeTo(RoutingPointEntity destinationPoint, boolean forcePrompt) {
        // forcePrompt builds a fresh type-2 event and ignores the stored snackbar mode. Type 3
        // always sets the origin, whatever the permission or GPS state.
        SnackbarEvent event = forcePrompt ? new SnackbarEvent(2) : snackbarEvent.getValue();
        if (event != null && event.type == 3) {
            routeToOrigin(destinationPoint);
        } else if (!locationSettings.hasLocationPermission()) {
            pendingRoutingPoint = destinationPoint;
            if (appComponent.getRoutingStore().getOrigin() == null) {
                locationDisabledPrompt.setValue(Boolean.TRUE);
            } else {
                routeWithVoice(destinationPoint);
            }
        } else if (appComponent.getLocationStore().getLocation2() == null &&
                !appComponent.getDeviceStateStore().getGpsState().isLocationEnabled()) {
            // No location and GPS off also parks the point. The origin is read from
            // routingStateStore here but from the component's routing store in the permission
            // branch.
            pendingRoutingPoint = destinationPoint;
            if (routingStateStore.getOrigin() == null) {
                locationServicesPrompt.setValue(Boolean.TRUE);
            } else {
                routeWithVoice(destinationPoint);
            }
        } else {
            // A location is available, so nothing stays parked. Only type 2 starts routing; any
            // other mode does nothing further.
            pendingRoutingPoint = null;
            if (event != null && event.type == 2) {
                startRouting(destinationPoint, true);
            }
        }
    }

    /**
     * Starts from the selected point as destination. Previous routing data, when present, replaces
     * the destination and keeps its origin unless the restriction options are null or their first
     * flag is set.
     */
    RoutingDataEntity buildRoutingData() {
        RoutingPointEntity destination = null;
        NavigationRouteState.SelectedPoint selectedPoint = routingStateStore.getSelectedPoint();
        if (selectedPoint != null) {
            destination = routingStateStore.getSelectedPoint().getLatLng().toRoutingPointEntity();
        }
        RoutingPointEntity origin = null;
        if (routingStateStore.getPreviousRoutingData() != null) {
            if (routingStateStore.getRestrictionOptions() == null || routingStateStore.getRestrictionOptions().first) {
                origin = null;
            } else {
                origin = routingStateStore.getPreviousRoutingData().getOriginPoint();
            }
            destination = routingStateStore.getPreviousRoutingData().getDestinationPoint();
        }
        return RoutingDataEntity.withVoiceConfig(origin, destination, null, null, appComponent.getConfigStore().getVoiceConfig(), appComponent.getLocationStore().getLatestPointsWithBearing());
    }

    /**
     * Snapshot and zoom travel with the picked point to the router.
     */
    public void onPickedLatLng(LatLng latLng, double zoom, Bitmap snapshot) {
        PickedLatLngEntity entity = new PickedLatLngEntity(latLng.getLatitude(), latLng.getLongitude(), latLng.getAltitude(), zoom, snapshot);
        pickedLocationRouter.showObvoTo(entity);
    }

    /**
     * Sends the query, null allowed, and clears it so a later login result cannot send it twice.
     */
    void submitPendingSearch() {
        searchRequestManager.requestDashboard(pendingQuery);
        pendingQuery = null;
    }

    /**
     * unauth tells the loader whether login is optional for car services; the query is cleared
     * after sending.
     */
    void submitPendingQuery(boolean unauth) {
        feedbackRouter.loadCarServicesInfo(pendingQuery, unauth);
        pendingQuery = null;
    }

    /**
     * The parser gets null as its second argument; the router's work is bound to the shared
     * disposables.
     */
    public void handleIntent(Intent intent) {
        DeepLinkEntity deepLinkEntity = deepLinkParser.parse(intent, null);
        deepLinkRouter.handleDeepLink(deepLinkEntity, disposables);
    }

    /**
     * Data, when given, is stored as manual origin and destination before the app returns to its
     * initial navigation state.
     */
    void finishRouting(RoutingDataEntity data) {
        if (data != null) {
            saveRoute(data);
        }
        mapCameraController.popToInitialState();
    }

    public void showLocationHint() {
        mapTrackingManager.showLocationHint();
    }

    /**
     * Permission is checked before GPS, so at most one event fires. Returns true only when both
     * allow location.
     */
    public boolean checkLocationPermission() {
        if (!locationSettings.hasLocationPermission()) {
            locationDisabledEvent.call();
            return false;
        } else if (!locationSettings.getGpsState().isLocationEnabled()) {
            locationNotAvailableEvent.call();
            return false;
        }
        return true;
    }

    /**
     * Returns whether the location wait timed out and fell back to the last known location.
     */
    public boolean isLocationPermissionGranted() {
        return locationAvailability.getLocationWaitState().isTimedOutUsingLastKnown();

    }

    /**
     * Handles each kind of pending link in turn; each handler returns early when its link is
     * absent.
     */
    public void handleDeepLinks() {
        handleBusinessDashboardLink();
        handleCarServicesLink();
        openMissingPlace();
        handleLocationDeepLink();
    }

    /**
     * The data is saved as manual origin and destination, then set as manual destination with
     * disposables.
     */
    void startRoutingWithData(RoutingDataEntity data) {
        saveRoute(data);
        routingManager.setManualDestination(data, disposables);
    }

    /**
     * The origin comes from routingStateStore. When the first route-options flag is set, the fixed
     * values 0 and 90 go into the two slots that are otherwise null.
     */
    public void routeWithVoice(RoutingPointEntity destinationPoint) {
        VoiceConfigEntity voiceConfig = appComponent.getConfigStore().getVoiceConfig();
        final RoutingDataEntity d;
        boolean b = appComponent.getRoutingStore().getRouteOptions().first ? true : false;
        if (b) {
            d = RoutingDataEntity.withVoiceConfig(routingStateStore.getOrigin(), destinationPoint, 0d, 90d, voiceConfig, appComponent.getLocationStore().getLatestPointsWithBearing());
        } else {
            d = RoutingDataEntity.withVoiceConfig(routingStateStore.getOrigin(), destinationPoint, null, null, voiceConfig, appComponent.getLocationStore().getLatestPointsWithBearing());
        }
        locationTrackingManager.confirmRoute(d, disposables);
    }

    // The first value is the store action type, the second its code.
    @Override
    public void handleEvent(final IntPair state) {
        // Dispatches on the store type; each case hands the code to its handler, and unknown types
        // are ignored. Only type 20 ignores the code and re-reads the navigation state.
        switch (state.getFirst()) {
            case 20:
                updateNavigationState(false);
                break;
            case 200:
                updateMapControls(state.getSecond());
                break;
            case 400:
                recenterMap(state.getSecond());
                break;
            case 500:
                handleCameraUpdate(state.getSecond(), false);
                break;
            case 1500:
                refreshFeatureFlags(state.getSecond());
                break;
            case 2000:
                handlePoiReview(state.getSecond());
                break;
            case 2100:
                handleUiEvent(state.getSecond());
                break;
            case 2150:
                handleRouteEvent(state.getSecond());
                break;
            case 2300:
                handleMapAction(state.getSecond());
                break;
            case 2600: {
                handleBusinessAction(state.getSecond());
                break;
            }
            case 4300:
                handleSearchResult(state.getSecond());
                break;
            case 6800:
                showMessageForCode(state.getSecond());
                break;
            case 7800:
                handleSettingsEvent(state.getSecond());
                break;
            case 8200:
                handleMapEvent(state.getSecond());
                break;
            case 9100:
                handleNavigationInfo(state.getSecond());
                break;
            case 9150:
                handleLocationRetry(state.getSecond());
                break;

        }

    }

    /**
     * Clears any parked add-place point, then prompts for login unless login is optional or the
     * user is logged in; otherwise picking starts.
     */
    public void startNavigationCheck() {
        boolean verifiedState = voiceSettings.isLoginOptionalForAddEditPOI();
        pendingLatLng = null;
        if (!verifiedState && !authManager.isLoggedIn()) {
            addPlaceLoginPrompt.setValue(Boolean.TRUE);
        } else {
            placeSelector.startPickLocationForInitialize();
        }
    }

    /**
     * The given point becomes the origin and the stored destination is kept.
     */
    public void routeToOrigin(RoutingPointEntity originPoint) {
        final RoutingDataEntity data = RoutingDataEntity.withVoiceConfig(originPoint, routingStateStore.getDestination(), null, null, appComponent.getConfigStore().getVoiceConfig(), appComponent.getLocationStore().getLatestPointsWithBearing());
        routingManager.setManualOrigin(data, disposables);
    }

    /**
     * Without optional login or a session, the point is parked for login result 1005. Otherwise it
     * starts adding a place there and the parked point is cleared.
     */
    public void routeToPoint(LatLng latlng) {
        boolean unloggedIn = voiceSettings.isLoginOptionalForAddEditPOI();
        if (!unloggedIn && !authManager.isLoggedIn()) {
            pendingLatLng = latlng;
            addPlaceLoginPrompt.setValue(Boolean.TRUE);
        } else {
            LatLngEntity entity = latLngMapper.toLatLngEntity(latlng);
            placeSelector.onAddLocationPickedForInitialize(entity, unloggedIn);
            pendingLatLng = null;
        }
    }

    public void onLatLngDropped(LatLng latLng) {
        LatLngEntity entity = latLngMapper.toLatLngEntity(latLng);
        placeSelector.onAddLocationPickedForUpdate(entity);
    }

    /**
     * Lets the screen park a destination for startPendingRoute or a later route event.
     */
    public void setPendingRoutingPoint(RoutingPointEntity point) {
        pendingRoutingPoint = point;
    }

    void clearRouting() {
        analyticsTracker.logTripExported();
        finishRouting(null);
    }

    public void showSearchQuery(String query) {
        showSearchQueryWithView(query, null);
    }

    /**
     * Logged out: posts the dashboard prompt and keeps pendingQuery for login result 1013. Logged
     * in: sends the query at once and returns true.
     */
    public boolean handlePendingSearch() {
        if (!authManager.isLoggedIn()) {
            businessDashboardPrompt.postValue(Boolean.TRUE);
            return false;
        } else {
            submitPendingSearch();
            return true;
        }
    }

    public void showSearchQueryWithView(String query, View view) {
        postTooltip(query, view, -1);
    }

    /**
     * Marks the business tab seen on the first back press. The return value is
     * handlePendingSearch's result, so it is true only when logged in.
     */
    public boolean onBack() {
        if (!voiceSettings.getState().isBusinessTabSeen()) {
            exploreFeedController.markBusinessTabSeenAction();
        }
        boolean consumed = handlePendingSearch();
        analyticsTracker.logBackgroundEntered();
        return consumed;
    }

    /**
     * The message, anchor view and duration travel together; showSearchQueryWithView passes -1 as
     * duration.
     */
    public void postTooltip(String message, View view, int duration) {
        tooltipRequest.postValue(new SnackMessage(message, view, duration));
    }

    /**
     * Sends the query unless the user is logged out and login is required; then the prompt posts
     * and login result 1014 sends it later.
     */
    public void handleCarServices() {
        boolean authorized = voiceSettings.isLoginOptionalForCarServices();
        if (!authManager.isLoggedIn() && !authorized) {
            carServicesPrompt.postValue(Boolean.TRUE);
        } else {
            submitPendingQuery(authorized);
        }
    }

}
