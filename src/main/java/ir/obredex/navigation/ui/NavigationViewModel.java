/*
 * A ViewModel that runs the turn-by-turn navigation screen. When a start config arrives in
 * onRouteRequest, it builds the navigation core, the location engine, the voice instruction
 * manager and the listeners, and it hands the request to the route request controller. The core's
 * callbacks feed onLocationUpdate, onBannerEvent and the route-change paths, which republish
 * progress, banners, lanes, speed and way data as LiveData for the view. Store changes arrive
 * through handleEvent as (store id, action) pairs and are dispatched to one handler per store.
 * Every route replacement ends in routeUpdateLiveData; routeUpdateEvent passes it on only while no
 * alternative-route list is open. A main-thread Handler drives the warning timers and the delayed
 * stop after arrival, and onCleared cancels them and unregisters from the event bus.
 */
package ir.obredex.navigation.ui;

import navigation.DistinctLiveData;
import navigation.LocationTimestampFilter;
import navigation.NavigationMessage;
import navigation.NavigationStartConfig;
import app.navigation.route2.ConnectivityChecker;
import navigation.RouteUpdateReason;
import navigation.RouteWarningStateMachine;
import navigation.UpdatedRoute;

import app.di.factory.NavigationProgressActor;
import app.di.factory.NavigationStateActor;
import app.di.factory.NavigationScreenActor;
import app.di.factory.NavigationServiceActor;
import app.navigation.route.ViewsCoordinatorActor;

import app.receivers.ElapsedRealtimeSource;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.mapbox.api.directions.v5.models.BannerInstructions;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.LaneInstruction;
import com.mapbox.api.directions.v5.models.LegStep;
import com.mapbox.api.directions.v5.models.RouteOptions;
import com.mapbox.api.directions.v5.models.RouteSource;
import com.mapbox.api.directions.v5.models.StepManeuver;
import com.mapbox.api.directions.v5.models.WayId;
import com.mapbox.api.directions.v5.models.WayName;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.location.engine.LocationEngine;

import ir.obredex.domain.entity.CloseViewCauseEntity;
import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem;
import ir.obredex.domain.entity.config.VoiceConfigEntity;
import ir.obredex.domain.entity.navigation.NavigationOffRouteResultEntity;
import ir.obredex.domain.entity.navigation.NavigationProgressEntity;
import ir.obredex.domain.entity.lanrato.ReportVoiceEntity;
import ir.obredex.domain.entity.lanrato.RouteProgressEntity;
import ir.obredex.domain.entity.lanrato.StepReportEntity;
import ir.obredex.domain.entity.evritra.NavigationStoryEntity;
import ir.obredex.navigation.core.navigation.MapboxNavigation;
import ir.obredex.navigation.core.navigation.NavigationCore;
import ir.obredex.navigation.core.navigation.NavigationOptions;
import ir.obredex.navigation.ui.fasterroute.FasterRouteAlertState;
import ir.obredex.navigation.ui.fasterroute.FasterRouteState;
import ir.obredex.navigation.ui.instruction.BannerInstructionData;
import ir.obredex.navigation.ui.summary.NavigationSummary;

import java.util.Optional;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.data.repository.NavigationRepositories;
import app.data.repository.NavigationConfigSource;
import app.data.repository.MapEventHandler;
import app.store.IntPair;

import provider.NavigationIdProvider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import app.store.ExploreStateProvider;
import app.store.ConfigState;
import app.store.DeviceStateProvider;
import app.store.NavigationStateHolder2;
import app.store.PickedLocationStateHolder;
import app.store.NavigationStoryProvider;
import app.store.NavigationViewsStateProvider;
import app.store.NavigationOffRouteStateProvider;
import app.store.RoutingDataSource;
import app.store.GnssIntegrityStateHolder;
import app.store.SettingsState;

import app.state.NavigationContinuitySessionState;
import app.state2.NavigationViewsCoordinatorStoreState;
import app.state2.GnssIntegrityStoreState;

import route.NavigationCoreFactory;
import route.NavigationProgressPublisher;
import route.RouteRefreshListener;
import app.navigation4.RouteType;

import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgressState;
import app.traffic.TrafficJamProgress;

import voice.InstructionCache;
import voice.InstructionClient;
import voice.InstructionEvent;
import voice.InstructionListenerWrapper;
import voice.InstructionLoader;
import voice.InstructionManager;
import voice.OffRouteVoiceListener;
import voice.SpeechAnnouncement;
import voice.VoiceOptions;

import app.format.TimeFormatter;
import app.livedata.SingleLiveEvent;
import app.format.DistanceFormatter;

import reroute.FasterRouteListener;
import app.navigation.route.RouteListener;
import reroute.RouteRequestParams;

import app.navigation.config.NavigationTextConfig;
import app.navigation.config.CameraConfig;

import util.LaneNavigator;
import util.LanguageResolver;
import app.util.LocationSpeedKt;

import app.navigation.mapper.NavigationReportMapper;
import app.navigation.mapper.RouteProgressMapper;

import model.NavStateData;

import app.lanrato.NavigationReportActor;

import app.evritra.NavigationStoryActions;

import navigation.fasterroute.FasterRouteAlertActionCreator;

import location.LocationEngineWrapper;
import replay.NavigationEventListener;

import milestone.BannerInstructionMilestone;
import milestone.Milestone;
import milestone.MilestoneEventListener;

import app.route.zoom.ZoomController;

import app.reports.AppLogger;

import app.eventlog2.AppLifecycleProvider;

import app.location.LocationEngineManager;

import speedlimit.SpeedLimitInfo;

import app.res.AppComponent;

import app.warning.ResultType;
import app.warning.WarningMessageQueue;

import ir.obredex.R;

/**
 * Implements MapEventHandler so that eventBus.register(this) in the constructor routes store
 * change pairs into handleEvent.
 */
public class NavigationViewModel extends AndroidViewModel implements MapEventHandler {
    /**
     * Null until the first onRouteRequest made while not on route, so the methods that reach it
     * from events check for null first.
     */
    private NavigationCore navigationCore;
    /**
     * Built once in the constructor; each onRouteRequest calls start on it, and
     * rawLocationListener feeds it every raw location.
     */
    private RouteRequestController routeService;
    /**
     * Created by createSettings in the constructor, so it is non-null afterwards; it picks or
     * switches the location engine for each route.
     */
    private LocationEngineHolder locationEngineHolder;
    /**
     * Passed to locationEngineHolder.init when the engine is built; setUseLocationEngine also
     * stores it and swaps the engine of a running core.
     */
    private boolean useLocationEngine;
    private NavigationViewController navigationListener;
    /**
     * The last location from onLocationUpdate; onVoiceEvent passes it to announceVoice for the
     * speed-camera check.
     */
    private Location lastLocation;
    /**
     * Built by createRouteCache, which onRouteRequest calls before createInstructionManager,
     * because both the loader and the instruction client take this cache.
     */
    private InstructionCache instructionClient;
    /**
     * The latest progress from onLocationUpdate; onFasterRouteFound does nothing while it is still
     * null.
     */
    private RouteProgress currentState;
    /**
     * The object navigationCore.setSpeechPlayer returns; null before the first core exists, which
     * is why applyVoiceSettings and isInstructionEnabled check for null.
     */
    private InstructionManager instructionManager;
    private String language;
    /**
     * The DistanceFormatter built per start config; banner data, nav state data and the summary
     * are all formatted through it.
     */
    private DistanceFormatter speechPlayer;
    private int maxSpeed;
    /**
     * Mirrors the core's running event; while true, onRouteRequest reuses the existing core and
     * only restarts the route request.
     */
    private boolean onRouteFlag;
    /**
     * Together with isRouteApplied, this lets handleNewRoute keep the route the core already runs
     * after a configuration change; clearRerouteFlag resets it after the first route is handled.
     */
    private boolean isChangingConfigurations;
    private ConnectivityChecker networkStateProvider;

    public final DistinctLiveData<BannerInstructionData> instructionLiveData = new DistinctLiveData<>();
    public final DistinctLiveData<List<LaneInstruction>> laneLiveData = new DistinctLiveData<>();
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<FasterRouteState> fasterRouteLiveData = new MutableLiveData<>();
    private final MutableLiveData<FasterRouteAlertState> fasterRouteAlertLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> approachingArrivalLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> offRouteStateLiveData = new MutableLiveData<>();
    public final DistinctLiveData<TrafficJamProgress> currentStepLiveData = new DistinctLiveData<>();
    public final DistinctLiveData<TrafficJamProgress> nextStepLiveData = new DistinctLiveData<>();
    private final MutableLiveData<SpeedLimitInfo> speedLimitLiveData = new MutableLiveData<>();

    private final MutableLiveData<Location> locationLiveData = new MutableLiveData<>();
    private final MutableLiveData<UpdatedRoute> routeUpdateLiveData = new MutableLiveData<>();
    /**
     * Fed by routeUpdateLiveData and routeDetailsLiveData (see setupObservers), so a route update
     * reaches its observers only when no alternative-route list is present.
     */
    private final MediatorLiveData<UpdatedRoute> routeUpdateEvent = new MediatorLiveData<>();
    /**
     * A SingleLiveEvent, so a toast goes to observers once; the alternative-route path posts it
     * and the faster-route path sets it directly.
     */
    public final MutableLiveData<NavigationMessage> toastLiveData = new SingleLiveEvent<>();

    private MutableLiveData<Boolean> followingLiveData = new MutableLiveData<>();

    private final DistinctLiveData<String> wayNameLiveData = new DistinctLiveData<>();
    private final DistinctLiveData<Long> wayIdLiveData = new DistinctLiveData<>();
    private final MutableLiveData<Boolean> voiceLiveData = new MutableLiveData<>();

    private final MutableLiveData<Boolean> offRouteFlagLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> rerouteLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> stepCountLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> offRouteEnabledLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> fasterRouteEnabledLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> guidanceLiveData = new MutableLiveData<>();
    /**
     * Null before any alternative-route event, a present Optional while the list shows, and empty
     * after it closes; only the empty case releases held route updates.
     */
    private final MutableLiveData<Optional<List<RouteDetailsItem>>> routeDetailsLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<RouteDetailsItem>> routeDetailsListLiveData = new MutableLiveData<>();
    /**
     * Starts false so the instruction list reads as closed before the views store reports
     * anything.
     */
    private final MutableLiveData<Boolean> instructionListVisibleLiveData = new MutableLiveData<>(false);
    /**
     * muted, alertOnly, voiceEnabled and androidAutoDriveEnabled can be set before the speech
     * player exists; applyVoiceSettings applies them when createInstructionManager builds it.
     */
    private boolean muted;
    private boolean alertOnly;
    private boolean voiceEnabled = true;
    private boolean androidAutoDriveEnabled;
    private Set<String> ignoredVoiceInstructionTypes = new HashSet<>();
    private Set<String> seenWayIds = new HashSet<>();
    private boolean navigationFlag = false;
    /**
     * The traffic-jam view state lives here so it survives view recreation; reset() sets both
     * times to the current wall-clock time again.
     */
    Long startTimeMillis = System.currentTimeMillis();
    Long lastUpdateMillis = System.currentTimeMillis();
    TrafficJamProgress previousState;
    /**
     * The chained assignment starts both previousState and initialState as
     * TrafficJamProgress.EMPTY.
     */
    TrafficJamProgress initialState = previousState = TrafficJamProgress.EMPTY;
    /**
     * Set once handleNewRoute has applied a route to the core; the configuration-change branch of
     * handleNewRoute only applies when this is true.
     */
    private boolean isRouteApplied = false;
    /**
     * Keeps approachingArrivalLiveData from being posted on every progress update;
     * updateApproachingArrival flips it only when it crosses the enter and leave distances.
     */
    private boolean isApproachingArrival = false;
    /**
     * Lets setRouteSourceHandler drop one zero speed, the first zero it sees, and then clears
     * itself.
     */
    private boolean isFirstSpeedUpdate = true;

    /**
     * Set just before a route change and consumed by reportStepChange on the next progress that
     * has a previous state, which logs it once and clears it back to null.
     */
    private RouteUpdateReason routeChangeReason = null;
    /**
     * Starts at -2, outside the range of step indices, so the first progress update in
     * onStateChanged always logs its step.
     */
    private int lastStepIndex = -2;
    /**
     * Elapsed-realtime milliseconds at the last faster-route acceptance; reportQuickDismiss
     * measures a reroute against it.
     */
    private long lastFasterRouteCheck = 0L;
    /**
     * Created in onArrival when the route reports arrival; releaseNavigation cancels its pending
     * runnable and drops it.
     */
    private Handler arrivalHandler = null;
    /**
     * The delayed arrival action stops navigation only if a core still exists when it fires.
     */
    private Runnable arrivalRunnable = new Runnable() {
        @Override
        public void run() {

            if (navigationCore != null) {

                stopNavigation();

            }
        }
    };

    /**
     * Wall-clock milliseconds at which progressRunnable showed the warning, or null while none is
     * shown; reportSessionTime turns it into the logged duration.
     */
    private Long startTime = null;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the ViewModel;
     * releaseNavigation sets it to null, after which scheduleProgressUpdate does nothing.
     */
    private Handler handler = new Handler();
    private final LocationTimestampFilter locationTimestampFilter = new LocationTimestampFilter();

    /**
     * Runs once the warning interval passes with no accepted location: it records the show time,
     * advances the warning state machine, logs the show, and schedules the hide after the display
     * duration.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {

            startTime = System.currentTimeMillis();

            routeSession.update();

            analytics.logWarningShown();

            handler.postDelayed(refreshRunnable, navigationSettings.getWarningDisplayDuration());

        }
    };

    /**
     * The hide step; stopRouteSession advances the state machine a second time and logs the hide.
     */
    private final Runnable refreshRunnable = () -> stopRouteSession();

    /**
     * Only forwards each raw location to the route request controller; the progress arguments are
     * not used.
     */
    private NavigationEventListener rawLocationListener = new NavigationEventListener() {
        @Override
        public void onLocationChanged(Location previousLocation, Location location, RouteProgress state) {

            routeService.onRawLocation(location);
        }
    };
    private MilestoneEventListener milestoneListener = new MilestoneEventListener() {
        @Override
        public void onMilestoneEvent(RouteProgress state, String instruction, Milestone milestone) {
            onBannerEvent(state, milestone);
        }
    };
    /**
     * Keeps onRouteFlag in step with the core and tells the attached view controller to switch its
     * follow mode.
     */
    private NavigationEventListener navigationEventListener =
            new NavigationEventListener() {
                @Override
                public void onRunning(boolean running) {
                    onRouteFlag = running;
                    setFollowingMode(running);
                }
            };
    private final FasterRouteListener fasterRouteListener = route -> onFasterRouteFound(route);
    /**
     * Sets the reason before delegating, so the next progress update logs the change as
     * RefreshRoute.
     */
    private RouteRefreshListener routeRefreshListener =
            new RouteRefreshListener() {
                @Override
                public void onRouteRefreshed(DirectionsRoute route, int legIndex) {

                    routeChangeReason = RouteUpdateReason.RefreshRoute;
                    NavigationViewModel.this.onRouteRefreshed(route, legIndex);

                }
            };
    /**
     * The adapter the route request controller reports to; it is built from this ViewModel.
     */
    private ir.obredex.navigation.ui.RouteListener sessionListener = new RouteListenerAdapter(this);

    private AppComponent eventBus;
    private SettingsState settingsStore;
    private DeviceStateProvider connectivityStateStore;
    private NavigationStateHolder2 progressStore;
    private NavigationOffRouteStateProvider offRouteStore;
    private PickedLocationStateHolder reportStore;
    private NavigationReportActor mapController;
    private NavigationStoryProvider storyStore;
    private NavigationStoryActions viewsController;
    private FasterRouteAlertActionCreator fasterRouteController;
    private app.store.RouteProgressState tripInfoProvider;
    private NavigationViewsStateProvider navigationViewStore;
    private ViewsCoordinatorActor viewsCoordinatorActor;
    private NavigationStateActor navigationStateActor;
    private NavigationServiceActor serviceDestroyedActor;
    private NavigationScreenActor screenStateActor;
    private RoutingDataSource routeOriginProvider;
    private NavigationProgressActor navigationProgressActor;
    private ConfigState appConfigStore;
    private GnssIntegrityStateHolder safetyWarningStore;
    private OkHttpClient okHttpClient;
    private String apiKey;
    private ElapsedRealtimeSource clock;
    private NavigationConfigSource navigationSettings;
    private RouteListener rerouteRequester;
    private ExploreStateProvider alternativeRouteStore;
    private NavigationRepositories analytics;
    private ZoomController routingManager;
    private CameraConfig navigationStatus;
    private NavigationTextConfig navigationConfig;
    private AppLifecycleProvider remoteConfigProvider;
    private NavigationIdProvider navigationIdProvider;
    private LocationEngineManager locationEngineProvider;
    private WarningMessageQueue warningMessageQueue;
    /**
     * Replaced in the constructor with a state machine over the warning queue; resetRouteState
     * enables or disables it from the GNSS integrity store.
     */
    private RouteWarningStateMachine routeSession;
    private LaneNavigator laneNavigator;
    private LanguageResolver languageResolver;
    private InstructionFormatter instructionFormatter;

    /**
     * Both are assigned in the constructor after setupObservers; onLocationUpdate writes them on
     * every progress.
     */
    public DistinctLiveData<NavigationSummary> summaryLiveData;
    public DistinctLiveData<NavStateData> navStateLiveData;

    /**
     * Only wires the collaborators; no navigation core exists until onRouteRequest.
     */
    public NavigationViewModel(
            Application application,
            AppComponent eventBus,
            SettingsState settingsStore,
            DeviceStateProvider connectivityStateStore,
            NavigationStateHolder2 progressStore,
            NavigationOffRouteStateProvider offRouteStore,
            PickedLocationStateHolder reportStore,
            NavigationReportActor mapController,
            NavigationStoryProvider storyStore,
            NavigationStoryActions viewsController,
            ViewsCoordinatorActor viewsCoordinatorActor,
            NavigationViewsStateProvider navigationViewStore,
            NavigationStateActor navigationStateActor,
            NavigationServiceActor serviceDestroyedActor,
            NavigationScreenActor screenStateActor,
            FasterRouteAlertActionCreator fasterRouteController,
            app.store.RouteProgressState tripInfoProvider,
            RoutingDataSource routeOriginProvider,
            NavigationProgressActor navigationProgressActor,
            ConfigState appConfigStore,
            GnssIntegrityStateHolder safetyWarningStore,
            ElapsedRealtimeSource clock,
            NavigationConfigSource navigationSettings,
            RouteListener rerouteRequester,
            ExploreStateProvider alternativeRouteStore,
            OkHttpClient okHttpClient,
            NavigationRepositories analyticsManager,
            ZoomController routingManager,
            CameraConfig navigationStatus,
            NavigationTextConfig navigationConfig,
            AppLifecycleProvider remoteConfigProvider,
            NavigationIdProvider navigationIdProvider,
            LocationEngineManager locationEngineProvider,
            WarningMessageQueue warningMessageQueue) {
        super(application);
        this.eventBus = eventBus;
        this.settingsStore = settingsStore;
        this.connectivityStateStore = connectivityStateStore;
        this.progressStore = progressStore;
        this.offRouteStore = offRouteStore;
        this.reportStore = reportStore;
        this.mapController = mapController;
        this.storyStore = storyStore;
        this.viewsController = viewsController;
        this.fasterRouteController = fasterRouteController;
        this.tripInfoProvider = tripInfoProvider;
        this.navigationViewStore = navigationViewStore;
        this.viewsCoordinatorActor = viewsCoordinatorActor;
        this.navigationStateActor = navigationStateActor;
        this.serviceDestroyedActor = serviceDestroyedActor;
        this.screenStateActor = screenStateActor;
        this.routeOriginProvider = routeOriginProvider;
        this.navigationProgressActor = navigationProgressActor;
        this.appConfigStore = appConfigStore;
        this.safetyWarningStore = safetyWarningStore;
        this.okHttpClient = okHttpClient;
        // The key is read once here and must be set before createRouteService below, which passes
        // it on; the cache and the core use it later too.
        apiKey = Mapbox.getApiKey();
        this.clock = clock;
        this.navigationSettings = navigationSettings;
        this.rerouteRequester = rerouteRequester;
        this.alternativeRouteStore = alternativeRouteStore;
        analytics = analyticsManager;
        this.routingManager = routingManager;
        this.navigationStatus = navigationStatus;
        this.navigationConfig = navigationConfig;
        this.remoteConfigProvider = remoteConfigProvider;
        this.navigationIdProvider = navigationIdProvider;
        this.locationEngineProvider = locationEngineProvider;
        this.warningMessageQueue = warningMessageQueue;
        routeSession = new RouteWarningStateMachine(warningMessageQueue);

        // Clears the stores' leftover state and the reroute question before anything reads them.
        navigationStateActor.resetStoresState();
        navigationProgressActor.resetRerouteQuestionState();
        // createSettings must run before onRouteRequest, which uses the location engine holder it
        // creates.
        createSettings();
        createRouteService();

        laneNavigator = new LaneNavigator();
        languageResolver = new LanguageResolver();
        instructionFormatter = new InstructionFormatter();
        setupObservers();

        // isChanged decides whether a new value counts as a change: the first value always counts,
        // and after that only a value not equal to the previous one.
        summaryLiveData = new DistinctLiveData<NavigationSummary>() {
            @Override
            public boolean isChanged(NavigationSummary previous, NavigationSummary current) {

                if (previous == null) return true;
                else return !previous.equals(current);
            }
        };
        navStateLiveData = new DistinctLiveData<NavStateData>() {
            @Override
            public boolean isChanged(NavStateData previous, NavStateData current) {

                if (previous == null) return true;
                else return !previous.equals(current);
            }
        };
        // Registration comes after every LiveData and collaborator is set, since handleEvent may
        // touch any of them.
        eventBus.register(this);
        // Action 0 copies the views store's current flags into the LiveData, so the view starts
        // from the store's state and not from nulls.
        updateNavigationState(0);
        // Enables or disables the warning state machine from the GNSS integrity store's state at
        // construction.
        resetRouteState();
    }

    private void setMaxSpeed(NavigationOptions navigationOptions) {
        maxSpeed = navigationOptions.getMaxSpeed();
    }

    /**
     * Does nothing while no view controller is attached; setChangingConfigurations detaches it.
     */
    private void setFollowingMode(boolean running) {
        if (navigationListener != null) {
            if (running) {
                navigationListener.onNavigationRunning();
            } else {
                navigationListener.onNavigationStopped();
            }
        }
    }

    /**
     * Depends on instructionClient, so it must run after createRouteCache.
     */
    private InstructionLoader createStatusHandler() {
        ConnectivityChecker provider = new ConnectivityChecker(getApplication());
        return new InstructionLoader(instructionClient, provider);
    }

    /**
     * Reports to analytics when a reroute happens within 30 seconds of accepting a faster route.
     */
    private void reportQuickDismiss() {
        // For example, a faster route accepted at elapsed 100000 ms and a reroute at 118500 ms
        // gives 18500 ms, under 30000, so 18 seconds is logged, integer division dropping the half
        // second.
        if (clock.getElapsedRealtime() - lastFasterRouteCheck < 30000L) {
            analytics.logRerouteAfterFasterRoute(
                    routeOriginProvider.getRouteSessionId(),
                    tripInfoProvider.getOrigin(),
                    tripInfoProvider.getDestination(),
                    tripInfoProvider.getDistance(),
                    tripInfoProvider.getDuration(),
                    // Elapsed time since the faster route was accepted, in seconds
                    (clock.getElapsedRealtime() - lastFasterRouteCheck) / 1000L);
        }
    }

    /** Creates the HTTP cache used for loading voice instructions. */
    private void createRouteCache() {
        // Define cache directory for OkHttp client
        File cacheDirectory = new File(getApplication().getCacheDir(), "okhttp-instruction-cache");
        // Define maximum cache size (10 MB)
        long maxByteCount = 10 * 1024 * 1024;
        // Create a cache instance
        Cache cache = new Cache(cacheDirectory, maxByteCount);

        // Create an instructions cache client with necessary parameters
        instructionClient = new InstructionCache(getApplication(), apiKey, cache, okHttpClient);
    }

    /**
     * The argument is not read; the mediator takes routeUpdateLiveData's current value, and a null
     * Optional, before any alternative-route event, counts as no list.
     */
    private void onRouteUpdate(UpdatedRoute route) {

        final Optional<List<RouteDetailsItem>> routeDetails = routeDetailsLiveData.getValue();

        if (routeDetails != null && routeDetails.isPresent()) {

            return;
        }

        routeUpdateEvent.setValue(routeUpdateLiveData.getValue());
    }

    /**
     * True means the announcement is dropped. The speed must be under max(40, limit/2) km/h: with
     * a 100 km/h limit the bound is 50, so 45 km/h mutes a speed_camera voice; with a 60 km/h
     * limit the bound is 40, not 30. Other categories, and locations without a speed, are never
     * muted.
     */
    private boolean isSpeedCameraNearby(String category, Location location) {

        final SpeedLimitInfo speedLimit = speedLimitLiveData.getValue();

        return category != null &&
                speedLimit != null &&
                category.equalsIgnoreCase("speed_camera") &&
                location != null &&
                location.hasSpeed() &&
                LocationSpeedKt.speedKmh(location) < Math.max(40, speedLimit.getSpeedLimit() / 2);
    }

    /**
     * Only an empty Optional, meaning the list closed, pushes the latest held route update
     * through; a present one does nothing here.
     */
    private void onRouteDetailsChanged(Optional routeDetails) {

        if (!routeDetails.isPresent()) {

            routeUpdateEvent.setValue(routeUpdateLiveData.getValue());

        }
    }

    private void stopRouteSession() {

        routeSession.update();

        analytics.logWarningHidden();

    }

    /**
     * The core, the progress store (as NEW_ROUTE at leg 0) and the speech player all get the same
     * route; a null route leaves all three unchanged.
     */
    private void applyNewRoute(DirectionsRoute route) {

        if (route != null) {

            navigationCore.startNavigation(route);

            navigationProgressActor.updateRoute(route, RouteType.NEW_ROUTE, 0);

            instructionManager.updateRoute(route);
        }
    }

    /**
     * Plays the faster-route announcement and raises the alert with the current progress mapped to
     * an entity, but only once a first progress exists.
     */
    private void onFasterRouteFound(DirectionsRoute route) {

        if (currentState != null) {

            instructionManager.play(InstructionEvent.FASTER_ROUTE_FOUND.getSpeechAnnouncement());

            fasterRouteController.showFasterRouteAlert(RouteProgressMapper.toRouteProgressEntity(currentState), route);
        }
    }

    /**
     * The factory's instance is released even when no core existed; that case is logged as an
     * error.
     */
    private void stopNavigation() {

        if (navigationCore != null) {

            navigationCore.onDestroy();

        } else AppLogger.getInstance().error(new IllegalStateException("MapboxNavigation must not be null"));

        NavigationCoreFactory.INSTANCE.release();
    }

    /**
     * Only banner milestones produce banner data; if the view controller's filter returns null,
     * the banner is dropped.
     */
    private void onBannerEvent(RouteProgress state, Milestone milestone) {

        if (milestone instanceof BannerInstructionMilestone) {

            BannerInstructions bannerInstructions = applyBannerFilter(((BannerInstructionMilestone) milestone).getBannerInstructions());

            if (bannerInstructions != null) {

                BannerInstructionData data = new BannerInstructionData(speechPlayer, state, bannerInstructions);
                instructionLiveData.setValue(data);
            }
        }
    }

    /**
     * The elapsed time is the gap between the two progress timestamps: 1000 ms and 3500 ms give
     * 2.5 s. Without a previous progress the reason stays pending for the next update.
     */
    private void reportStepChange(RouteProgress previous, RouteProgress current) {
        if (routeChangeReason != null && previous != null) {

            final double elapsedSeconds = (current.getTimestamp().toEpochMilli() - previous.getTimestamp().toEpochMilli()) / 1000.0;

            analytics.logRouteChanged(previous.distanceRemaining(), current.distanceRemaining(),
                    previous.getDurationRemaining(), current.getDurationRemaining(),
                    previous.directionsRoute().uuid(), current.directionsRoute().uuid(), elapsedSeconds,
                    routeChangeReason.getValue());

            routeChangeReason = null;

        }
    }

    /**
     * The core's engine is replaced only when the holder decides this route needs a different
     * engine.
     */
    private void updateLocationEngine(DirectionsRoute route) {
        final boolean isChanged = locationEngineHolder.shouldSwitchEngine(route);

        if (isChanged) {
            LocationEngine newEngine = locationEngineHolder.getLocationEngine();

            navigationCore.setLocationEngine(newEngine);

        }
    }

    /**
     * Action 1 falls through to 0, so both copy every flag from the views store; other actions do
     * nothing. The pairing goes by position: for example fasterRouteEnabledLiveData carries the
     * report panel visibility, and the view reads it through getFasterRouteLiveData.
     */
    private void updateNavigationState(int command) {

        switch (command) {

            case 1:

            case 0:

                final NavigationViewsCoordinatorStoreState navigationState = navigationViewStore.getState();

                guidanceLiveData.setValue(navigationState.getInstructionViewVisibility());

                voiceLiveData.setValue(navigationState.getReportPanelButtonVisibility());

                offRouteFlagLiveData.setValue(navigationState.getSoundButtonVisibility());

                rerouteLiveData.setValue(navigationState.getSpeedometerVisibility());

                stepCountLiveData.setValue(navigationState.isInstructionCompact());

                offRouteEnabledLiveData.setValue(navigationState.getBottomSheetVisibility());

                fasterRouteEnabledLiveData.setValue(navigationState.getReportPanelVisibility());

                instructionListVisibleLiveData.setValue(navigationState.getInstructionListVisibility());

                break;

        }
    }

    /**
     * Republishes the route with the reports feature collection the report store holds now.
     */
    private void publishRouteUpdate(DirectionsRoute route, boolean override) {

        postRouteInfo(route, override, reportStore.getState().getReportsFeatureCollection());
    }

    /**
     * Action 1 wraps the list in an Optional, which holds back route updates; 4 clears it and
     * releases them; 5 only refreshes the list; 6 switches to the chosen route.
     */
    private void onAlternativeRouteEvent(int command) {

        switch (command) {

            case 1:
                final List<RouteDetailsItem> mapperResult = alternativeRouteStore.getState().getRouteDetailsList();

                routeDetailsLiveData.setValue(Optional.of(mapperResult));

                break;

            case 4:

                routeDetailsLiveData.setValue(Optional.empty());

                break;

            case 5:

                routeDetailsListLiveData.setValue(alternativeRouteStore.getState().getRouteDetailsList());

                break;

            case 6:

                // The reason must be set before handleNewRoute, so the next progress update logs
                // this change as AlternativeRoute.
                routeChangeReason = RouteUpdateReason.AlternativeRoute;

                handleNewRoute(alternativeRouteStore.getState().getSelectedRouteForReplacement());

                // postValue delivers the toast on the main thread later, not within this call.
                toastLiveData.postValue(new NavigationMessage(getApplication().getString(R.string.alternative_route_selected),
                        ResultType.SUCCESSFUL));

                break;
        }
    }

    /**
     * Actions 1 and 2 show or hide the faster-route bar and its alert together; 3 and 4 drive the
     * story-visible flag, which is true only for a non-empty story list.
     */
    private void onStoryEvent(int command) {

        switch (command) {

            case 1:

                analytics.logFasterRouteShown(routeOriginProvider.getRouteSessionId());

                fasterRouteLiveData.setValue(new FasterRouteState.Shown(tripInfoProvider.getStepDistanceRemaining(),
                        tripInfoProvider.getLegProgressPercent()));

                fasterRouteAlertLiveData.setValue(new FasterRouteAlertState.ShowAlert(tripInfoProvider.getRouteProgress(),
                        tripInfoProvider.getRoute()));

                break;

            case 2:

                fasterRouteLiveData.setValue(FasterRouteState.Hidden.INSTANCE);

                fasterRouteAlertLiveData.setValue(FasterRouteAlertState.Dismissed.INSTANCE);

                break;

            case 3:

                final List<NavigationStoryEntity> stories = storyStore.getState().getStories();

                loadingLiveData.setValue(stories != null && !stories.isEmpty());

                break;

            case 4:

                loadingLiveData.setValue(false);

                break;
        }
    }

    /**
     * For example, the speeds 0, 0, 12 forward 0 and 12, dropping only the first 0. If the first
     * speed is not zero, the flag stays set and the first zero that comes later is still dropped.
     */
    private void setRouteSourceHandler(int speed) {
        switch (speed) {
            case 0:
                // The first zero speed is ignored
                if (isFirstSpeedUpdate) {
                    isFirstSpeedUpdate = false;
                    return;
                }
                // Falls through
            default:
                viewsController.updateCurrentSpeed(speed);
                break;
        }
    }

    private void setWayId(WayId wayId) {
        // A missing way id publishes null instead of keeping the old id.
        wayIdLiveData.setValue(wayId != null ? Long.valueOf(wayId.currentWayId()) : null);
    }

    /**
     * Must run after the core and the instruction manager exist, since the off-route voice
     * listener takes the manager; onRouteRequest calls it last.
     */
    private void setupListeners() {

        this.navigationCore.addOffRouteListeners(new OffRouteVoiceListener(offRouteStore, instructionManager), new NavigationProgressPublisher(navigationCore, progressStore));
        this.navigationCore.addProgressChangeListener(new ProgressListenerAdapter(this));
        this.navigationCore.addMilestoneEventListener(milestoneListener);
        this.navigationCore.addNavigationEventListener(navigationEventListener);
        this.navigationCore.addFasterRouteListener(fasterRouteListener);
        this.navigationCore.addRouteRefreshListener(routeRefreshListener);
        this.navigationCore.addRawLocationListener(rawLocationListener);
    }

    /**
     * Action 4 applies the continuity session's exit feedback and ends the warning session when
     * the phase is ENDED; action 1 feeds progress to the warning state machine and updates the
     * off-route UI.
     */
    private void onProgressEvent(int command) {

        switch (command) {

            case 4:
                NavigationContinuitySessionState continuitySessionState = progressStore.getState().getContinuity();
                if (continuitySessionState != null) {

                    routeSession.setEnabledAtExit(continuitySessionState.getFeedback().getEnabledAtExit());

                    if (continuitySessionState.getPhase() == NavigationContinuitySessionState.ContinuityPhase.ENDED) {

                        routeSession.onSessionEnded();
                    }
                }
                break;

            case 1:
                NavigationProgressEntity navigationProgress = progressStore.getState().getNavigationProgress();
                routeSession.onProgress(navigationProgress, clock.getElapsedRealtime());


                final boolean offRoute = navigationProgress.getOffRouteState().isOutOfRouteDriving();
                final boolean showFasterRoute = navigationProgress.getOffRouteState().getShouldAskUserForReroute();
                final boolean slightOffRoute = navigationProgress.getOffRouteState().isFlightModeDriving();

                // A null value reads as false, so the first true triggers the reset and the first
                // false does not.
                final boolean currentOffRouteState = offRouteStateLiveData.getValue() == null ? false : offRouteStateLiveData.getValue();
                if (slightOffRoute != currentOffRouteState) {
                    offRouteStateLiveData.setValue(slightOffRoute);
                    showOffRouteState();
                }
                // Being out of route, or being asked about a reroute, resets the panels on every
                // progress with that state, and again even if the flag change above already reset
                // them.
                if ((offRoute || showFasterRoute)) {
                    showOffRouteState();
                }
                break;
        }
    }

    private void setWayName(WayName wayName) {

        wayNameLiveData.setValue(wayName != null ? wayName.currentWayName() : null);

    }

    /**
     * Both sources write into routeUpdateEvent; see onRouteUpdate and onRouteDetailsChanged for
     * when each one lets a route through.
     */
    private void setupObservers() {

        this.routeUpdateEvent.addSource(this.routeUpdateLiveData, updatedRoute -> this.onRouteUpdate(updatedRoute));
        this.routeUpdateEvent.addSource(this.routeDetailsLiveData, routeDetails -> this.onRouteDetailsChanged(routeDetails));
    }

    /**
     * Action 2 republishes the current route with fresh reports and no override; action 3 speaks
     * the last consumed step report at the last known location.
     */
    private void onVoiceEvent(int command) {

        switch (command) {

            case 2:

                final UpdatedRoute updatedRoute = routeUpdateLiveData.getValue();

                if (updatedRoute != null) {

                    publishRouteUpdate(updatedRoute.getRoute(), false);
                }
                break;

            case 3:

                final StepReportEntity voice = reportStore.getState().getLastConsumedStepReport();

                if (voice.getVoice() != null) {

                    announceVoice(voice.getClusterId(), voice.getVoice(), Double.valueOf(voice.getDistanceAlongGeometry()), lastLocation);

                    return;
                }
                break;
        }
    }

    /**
     * The arrival zone is the last two steps' length, capped at 300 m, or 300 m with fewer than
     * two steps. With steps of 40 m and 120 m it is 160 m: the flag sets below 160 m remaining and
     * clears only above 500 m, so nothing changes between the two.
     */
    private void updateApproachingArrival(RouteProgress routeProgress) {

        final List<LegStep> steps = routeProgress.currentLeg().steps();

        final int stepsCount = steps.size();

        final double offRouteThreshold = stepsCount >= 2 ? steps.get(stepsCount - 1).distance() +
                steps.get(stepsCount - 2).distance() : 300.0;

        final double distanceToCheck = Math.min(offRouteThreshold, 300.0);

        if (routeProgress.currentLegProgress().distanceRemaining() < distanceToCheck && !isApproachingArrival) {

            isApproachingArrival = true;

            approachingArrivalLiveData.postValue(true);

        } else if (routeProgress.currentLegProgress().distanceRemaining() > 500.0 && isApproachingArrival) {

            approachingArrivalLiveData.postValue(false);

            isApproachingArrival = false;

        }
    }

    /**
     * Only action 1 counts. A Reroute result first checks for a reroute right after a faster
     * route, then applies the new route if a core exists; a Requesting result only notifies the
     * requester.
     */
    private void onRerouteEvent(int item) {

        switch (item) {

            case 1:

                final NavigationOffRouteResultEntity result = offRouteStore.getState().getOffRouteResult();
                if (result instanceof NavigationOffRouteResultEntity.Reroute) {

                    final DirectionsRoute newRoute = ((NavigationOffRouteResultEntity.Reroute) result).getRoute();

                    reportQuickDismiss();

                    if (navigationCore != null) {

                        routeChangeReason = RouteUpdateReason.Reroute;

                        handleNewRoute(newRoute);

                    }
                } else if (result instanceof NavigationOffRouteResultEntity.Requesting) {

                    rerouteRequester.onRerouteRequesting();

                }
                break;
        }
    }

    /**
     * Actions 1 and 2 re-read the integrity store; others are ignored.
     */
    private void onSafetyWarningEvent(int command) {
        if (command != 1 && command != 2) {
            return;
        }
        resetRouteState();
    }

    private void resetRouteState() {

        final GnssIntegrityStoreState value = this.safetyWarningStore.getState();

        this.routeSession.setEnabled(value.isEnabled());
    }

    /**
     * Each accepted location cancels both timers and restarts the interval, so the warning shows
     * only when no accepted location arrives within getWarningInterval.
     */
    private void scheduleProgressUpdate() {

        if (this.handler != null) {

            this.handler.removeCallbacks(this.progressRunnable);
            this.handler.removeCallbacks(this.refreshRunnable);

            this.handler.postDelayed(this.progressRunnable, navigationSettings.getWarningInterval());
        }
    }

    private void stopMapMode() {
        routingManager.clearContract();
    }

    /**
     * For example, a warning shown at 50000 ms and a location accepted at 57500 ms logs 7500. With
     * no warning showing nothing is logged, but the state machine is reset anyway.
     */
    private void reportSessionTime() {
        final long timeNow = System.currentTimeMillis();

        if (startTime != null) {

            long sessionDuration = timeNow - startTime;

            analytics.logWarningDuration(sessionDuration);

        }
        startTime = null;

        routeSession.reset();

    }

    /**
     * Runs at the end of handleNewRoute, so only the first route after a configuration change
     * skips being reapplied.
     */
    private void clearRerouteFlag() {
        if (isChangingConfigurations) {
            isChangingConfigurations = false;
        }
    }

    /**
     * handler becomes null here, which turns any later scheduleProgressUpdate into a no-op.
     */
    private void releaseNavigation() {

        if (routeSession != null) {

            routeSession.release();
        }

        if (arrivalHandler != null) {

            arrivalHandler.removeCallbacks(arrivalRunnable);

            arrivalHandler = null;
        }

        if (handler != null) {

            handler.removeCallbacks(progressRunnable);
            handler.removeCallbacks(refreshRunnable);
            handler = null;
        }
    }

    /**
     * The controller is told to hide when enabled is false: accepting or dismissing passes hide
     * true, and showing passes false.
     */
    private void setFasterRouteEnabled(boolean enabled) {
        fasterRouteController.hideFasterRouteAlert(!enabled);
    }

    /**
     * Clears the map reports, closes any story with cause AUTOMATICALLY, and hides the
     * faster-route alert.
     */
    private void showOffRouteState() {
        mapController.reset();
        viewsController.closeStory(CloseViewCauseEntity.AUTOMATICALLY, false, null);
        fasterRouteController.hideFasterRouteAlert(true);
    }

    private void releaseRouteService() {
        if (routeService != null) {
            routeService.release();
        }
    }

    private void stopNavigationCore() {
        if (navigationCore != null) {
            navigationCore.stopNavigation();
        }
    }

    /**
     * Without an attached view controller the instructions pass through unchanged.
     */
    private BannerInstructions applyBannerFilter(BannerInstructions instructions) {
        return navigationListener != null ? navigationListener.filterBannerInstructions(instructions) : instructions;
    }

    /**
     * Analytics gets a voice config id only when a config with a file path exists; otherwise null.
     */
    private Integer getVoiceConfigId() {
        VoiceConfigEntity voiceConfig = appConfigStore.getVoiceConfig();
        if (voiceConfig != null && voiceConfig.getFilePath() != null) {
            return voiceConfig.getId();
        }
        return null;
    }

    /**
     * The formatter takes the language set by applyRouteOptions, so that must run first, and the
     * options' unit type from getStepCount.
     */
    private void createSpeechPlayer(NavigationStartConfig routeEvent) {
        int stepCount = getStepCount(routeEvent);

        speechPlayer = new DistanceFormatter(getApplication(), language, stepCount);
    }

    /**
     * The resolver's default language is replaced by the route options' language whenever the
     * route carries options.
     */
    private void applyRouteOptions(NavigationStartConfig holder) {

        RouteOptions options = holder.getRoute().routeOptions();

        this.language = languageResolver.getDefaultLanguage(getApplication());

        if (options != null) {

            this.language = options.language();
        }
    }

    private void createSettings() {
        locationEngineHolder = new LocationEngineHolder();
    }

    /**
     * A replay route wraps the replay in its own engine on a new main-looper Handler; otherwise
     * the config's engine is used. The holder then settles the final engine with the GNSS
     * integrity flag and useLocationEngine.
     */
    private LocationEngine createLocationEngine(NavigationStartConfig routeEvent) {
        LocationEngine locationEngine = routeEvent.getLocationEngine();
        LocationEngine externalLocationEngine = routeEvent.getReplayRoute() != null
                ? new LocationEngineWrapper(getApplication(), routeEvent.getReplayRoute(), new Handler())
                : locationEngine;
        boolean gnssIntegrityModeEnabled = routeEvent.isGnssIntegrityEnabled();
        locationEngineHolder.init(getApplication(), externalLocationEngine, locationEngineProvider, gnssIntegrityModeEnabled, this.useLocationEngine);
        return locationEngineHolder.getLocationEngine();
    }

    /**
     * The core comes from the factory singleton, which stopNavigation releases.
     */
    private void createNavigationCore(Context context, NavigationOptions options, LocationEngine locationEngine) {
        navigationCore = NavigationCoreFactory.INSTANCE.create(context,
                apiKey, options, locationEngine, locationEngineProvider, analytics, rerouteRequester, settingsStore,
                connectivityStateStore, navigationSettings, clock, navigationConfig,
                routeOriginProvider, remoteConfigProvider);
    }

    /**
     * setSpeechPlayer returns the manager that is kept, and the pending voice settings are applied
     * to it at once.
     */
    private void createInstructionManager(NavigationStartConfig routeEvent) {

        InstructionLoader instructionLoader = createStatusHandler();

        final boolean pnrEnabled = routeEvent.isPnrEnabled();

        InstructionClient instructionClient = createInstructionClient(true, routeEvent.getVoiceOptions(), pnrEnabled);

        InstructionListenerWrapper listenerWrapper = new InstructionListenerWrapper(instructionClient);

        this.instructionManager = this.navigationCore.setSpeechPlayer(new InstructionManager(listenerWrapper, instructionLoader));
        applyVoiceSettings();
    }

    private int getStepCount(NavigationStartConfig routeEvent) {
        // Returns the unit type from the navigation options, which createSpeechPlayer hands to the
        // formatter.
        return routeEvent.getNavigationOptions().getUnitType();
    }

    /**
     * The connectivity checker is kept in networkStateProvider as well as passed to the
     * controller.
     */
    private void createRouteService() {
        RouteRequestParams params = new RouteRequestParams(
                getApplication(),
                apiKey,
                settingsStore,
                analytics,
                connectivityStateStore);

        Context applicationContext = getApplication().getApplicationContext();
        ConnectivityChecker provider = networkStateProvider = new ConnectivityChecker(applicationContext);
        routeService = new RouteRequestController(params, provider, sessionListener);
    }

    private void updateLaneGuidance(RouteProgress routeProgress) {
        // The view controller hears of a step change only when the lane navigator says this
        // progress needs an update.
        if (navigationListener != null && laneNavigator.shouldUpdate(routeProgress)) {
            navigationListener.onStepChanged();
        }
    }

    private InstructionClient createInstructionClient(boolean shouldSimulate, VoiceOptions voiceOptions, boolean pnrEnabled) {
        return new InstructionClient(
                getApplication(),
                language,
                voiceOptions,
                shouldSimulate, instructionClient, navigationCore, analytics, settingsStore, pnrEnabled);
    }

    /**
     * Hands a refreshed route to the attached view controller; with none attached it does nothing.
     */
    private void applyRouteToFormatter(DirectionsRoute directionsRoute) {

        if (navigationListener != null) {

            navigationListener.onRouteRefreshed(directionsRoute);
        }
    }

    /**
     * Milestones are added only when the config has a non-empty list.
     */
    private void updateRouteFromLocation(NavigationStartConfig routeEvent) {
        List<Milestone> milestones = routeEvent.getMilestones();
        if (milestones != null && !milestones.isEmpty()) {
            navigationCore.addMilestones(milestones);
        }
    }

    public void setNavigationFlag(boolean navigationFlag) {
        this.navigationFlag = navigationFlag;
    }

    @Override
    protected void onCleared() {
        // Releases the route service and timers, then unregisters, so no store event reaches
        // handleEvent afterwards.
        super.onCleared();
        releaseRouteService();
        releaseNavigation();
        eventBus.unregister(this);
    }

    public void setCameraEnabled(boolean on) {
        viewsCoordinatorActor.setCameraEnabled(on);
    }

    /**
     * The flag is stored first so a later createLocationEngine sees it; the running core's engine
     * is swapped only when both the core and the chosen engine exist.
     */
    void setUseLocationEngine(boolean useLocationEngine) {

        this.useLocationEngine = useLocationEngine;

        if (locationEngineHolder != null) {

            LocationEngine newProvider;

            if (useLocationEngine) {

                UpdatedRoute updatedRoute = routeUpdateLiveData.getValue();
                // The replay engine is chosen for the current route, or with null when no route
                // was published yet.
                newProvider = this.locationEngineHolder.getReplayEngine(updatedRoute != null ? updatedRoute.getRoute() : null);

            } else {

                newProvider = locationEngineHolder.getDefaultEngine();

            }

            if (newProvider != null && navigationCore != null) {

                navigationCore.setLocationEngine(newProvider);

            }
        }
    }

    public boolean isNavigating() {
        // Returns the GNSS integrity store's enabled flag.
        return this.safetyWarningStore.getState().isEnabled();
    }

    public void setSeenWayIds(Set<String> wayIds) {
        this.instructionManager.setSeenWayIds(wayIds);
    }

    boolean isInstructionEnabled() {
        if (instructionManager != null) {
            return instructionManager.isEnabled();
        }
        return false;
    }

    public void setInstructionEnabled(boolean isEnabled) {

        this.instructionManager.setEnabled(isEnabled);

    }

    boolean isOnRoute() {
        return onRouteFlag;
    }

    public void setVolume(int volume) {
        // Maps 0..100 to 0..1 on a log curve: 100 gives 1.0, 90 gives 1 - ln10/ln100 = 0.5, 0
        // gives 0. The volume > 0 test avoids log(0) at 100.
        volume = 100 - volume;
        float volumeFloat = (float) (1.0 - (volume > 0 ? Math.log(volume) : 0.0) / Math.log(100));

        this.instructionManager.setVolume(volumeFloat);
    }

    void resetCamera() {

        this.viewsCoordinatorActor.resetCamera();

    }

    /**
     * Nothing is sent to the map until onSpeedUpdate has stored a value.
     */
    void updateMapSpeedLimit() {

        SpeedLimitInfo speedLimit = this.speedLimitLiveData.getValue();
        if (speedLimit == null) {
            return;
        }

        mapController.updateSpeed(speedLimit.getSpeed(), speedLimit.getSpeedLimit());
    }

    /**
     * Logs the step index only when it differs from the last one logged.
     */
    void onStateChanged(RouteProgress routeProgress) {

        final int index = routeProgress.currentLegProgress().stepIndex();

        if (this.lastStepIndex != index) {

            AppLogger.getInstance().debug("Current Step: %s", index);

            this.lastStepIndex = index;
        }

    }

    public void updateFollowState(RouteProgress navigationState) {

        // The map follows north when the progress is in north tracking or the settings force north
        // up.
        boolean following = navigationState.currentState() == RouteProgressState.LOCATION_TRACKING_NORTH || this.navigationSettings.isNorthUp();

        this.followingLiveData.setValue(following);
    }

    void setLocation(Location location) {

        this.locationLiveData.setValue(location);
    }

    void reportManeuverChange(LegStep currentStep, LegStep previousStep) {

        // Compares step references, and logs the maneuver of the step just left.
        if (previousStep != null && currentStep != previousStep) {

            StepManeuver maneuver = previousStep.maneuver();

            analytics.logManeuver(maneuver.type(), maneuver.modifier(), maneuver.instructionRoadName());

        }
    }

    /**
     * Entering north tracking logs north-up once; leaving it, or a first progress in another mode,
     * logs the camera mode key.
     */
    void reportLocationMode(RouteProgress previous, RouteProgress current) {

        RouteProgressState currentType = current.currentState();

        if (currentType == RouteProgressState.LOCATION_TRACKING_NORTH) {

            if (previous == null || previous.currentState() != RouteProgressState.LOCATION_TRACKING_NORTH) {

                analytics.logNorthUpEnabled();
            }

        } else if (previous == null || previous.currentState() == RouteProgressState.LOCATION_TRACKING_NORTH) {

            analytics.logCameraModeChanged(current.getCameraMode().getKey());
        }
    }

    /**
     * During a configuration change with a route already applied, the core keeps its route and the
     * current reports are reused. Otherwise the route is applied, the engine may switch, the
     * panels reset and the report pull starts, with no feature collection. Both paths update the
     * store and publish with override true.
     */
    void handleNewRoute(DirectionsRoute route) {

        FeatureCollection wayNameSegmentsFeatureCollection;

        if (isChangingConfigurations && isRouteApplied) {

            wayNameSegmentsFeatureCollection = reportStore.getState().getReportsFeatureCollection();

        } else {

            this.applyNewRoute(route);

            isRouteApplied = true;

            updateLocationEngine(route);

            showOffRouteState();

            this.mapController.startNavigationReportsPull(NavigationReportMapper::toRequestEntity);

            wayNameSegmentsFeatureCollection = null;
        }

        navigationStateActor.updateRoute(route);

        postRouteInfo(route, true, wayNameSegmentsFeatureCollection);

        clearRerouteFlag();
    }

    public void onFasterRouteAcceptedWith(final DirectionsRoute route, double durationSaved) {
        // Track analytics event for accepting the new route
        analytics.logFasterRouteAccepted(
                routeOriginProvider.getRouteSessionId(),
                tripInfoProvider.getOrigin(),
                tripInfoProvider.getDestination(),
                tripInfoProvider.getDistance(),
                tripInfoProvider.getDuration(),
                getVoiceConfigId());

        // Stored so that reportQuickDismiss can time a reroute from this moment.
        lastFasterRouteCheck = clock.getElapsedRealtime();

        String timeDifference;
        // Format the saved time for display to the user

        List<TimeFormatter.FormattedTime> items = TimeFormatter.INSTANCE.formatDurationParts(getApplication(), durationSaved);

        // The duration parts are joined with the localized separator into the text of the toast.
        timeDifference = TimeFormatter.FormattedTime.Companion.joinTimes(items, getApplication().getString(R.string.duration_separator));

        // Create toast message to inform user about the time savings
        NavigationMessage toastMessage =
                new NavigationMessage(
                        getApplication().getString(R.string.faster_route_selected, timeDifference),
                        ResultType.SUCCESSFUL);

        // Send toast message to UI
        toastLiveData.setValue(toastMessage);

        // Set route change reason for analytics
        routeChangeReason = RouteUpdateReason.FasterRoute;

        // Handle the new route (apply to navigation system)
        handleNewRoute(route);

        // Hides the faster-route alert now that its route was taken.
        setFasterRouteEnabled(false);
    }

    void postRouteInfo(final DirectionsRoute route, final boolean isRefresh, final FeatureCollection featureCollection) {
        // The origin is null when the routing source has none.
        LatLngEntity origin = this.routeOriginProvider.getOrigin() != null
                ? this.routeOriginProvider.getOrigin().getLatLngEntity()
                : null;
        UpdatedRoute updatedRoute = new UpdatedRoute(route, isRefresh, featureCollection, origin);
        routeUpdateLiveData.setValue(updatedRoute);
    }

    /**
     * lastState is read before currentState is replaced, so location mode, maneuver and
     * step-change reporting compare the previous progress with this one.
     */
    void onLocationUpdate(Location location, RouteProgress state) {

        lastLocation = location;
        RouteProgress lastState = currentState;
        reportLocationMode(lastState, state);

        this.currentState = state;
        updateLaneGuidance(state);
        navStateLiveData.setValue(new NavStateData(speechPlayer, state));

        laneLiveData.setValue(state.currentLaneInstructions());

        summaryLiveData.setValue(NavigationSummary.create(getApplication(), speechPlayer, location, state));

        setWayId(state.currentWayId());
        setWayName(state.currentWayName());

        currentStepLiveData.setValue(state.congestion());
        nextStepLiveData.setValue(state.getNextTraffic());

        // An accepted location reading logs any warning that is showing and restarts the warning
        // timer; a rejected one leaves the timers running.
        boolean shouldReport = locationTimestampFilter.accept(state.locationEvidence(), clock.getElapsedRealtime());

        if (shouldReport) {

            reportSessionTime();

            scheduleProgressUpdate();
        }

        // Runs on every progress; the enter and leave distances keep the flag from flickering.
        updateApproachingArrival(state);

        final RouteProgressEntity progressEntity = RouteProgressMapper.toRouteProgressEntity(state);

        navigationStateActor.updateRouteProgress(progressEntity);
        updateMapSpeedLimit();

        reportManeuverChange(state.currentLegProgress().currentStep(), lastState == null ? null : lastState.currentLegProgress().currentStep());

        reportStepChange(lastState, state);
    }

    /**
     * false ends navigation: the core stops and onRouteFlag clears, so the next onRouteRequest
     * builds a new core. Both cases clear map mode and detach the view controller.
     */
    public void setChangingConfigurations(boolean isChangingConfigurations) {
        this.isChangingConfigurations = isChangingConfigurations;
        if (!isChangingConfigurations) {
            stopNavigationCore();
            onRouteFlag = false;
        }
        stopMapMode();
        navigationListener = null;
    }

    void setMapFollowing(boolean following) {
        instructionManager.setMapFollowing(following);
    }

    /**
     * Stores the speed with the progress for the map and the speed-camera check, then forwards it
     * to the views controller.
     */
    void onSpeedUpdate(Location location, RouteProgress state) {

        int speed = LocationSpeedKt.speedKmh(location);

        speedLimitLiveData.setValue(new SpeedLimitInfo(speed, state));

        setRouteSourceHandler(speed);
    }

    /**
     * A map that is not ready resets reports, stops and releases the core, and sends the end
     * events.
     */
    public void onMapReady(boolean isReady) {

        if (!isReady) {

            mapController.reset();

            stopNavigation();

            navigationStateActor.sendEndEvents();
        }
    }

    /**
     * The cluster id becomes the announcement id, and the distance along geometry sets where the
     * speech player places it.
     */
    void announceVoice(
            String clusterId,
            ReportVoiceEntity voice,
            Double distanceAlongGeometry,
            Location location) {

        final String type = voice.getType();

        if (isSpeedCameraNearby(type, location)) {

            return;
        }

        // Build & send the announcement
        SpeechAnnouncement announcement =
                SpeechAnnouncement.builder()
                        .id(String.valueOf(clusterId))
                        .ssmlAnnouncement(voice.getSsmlAnnouncement())
                        .offlineAnnouncements(voice.getOfflineAnnouncements())
                        .type(voice.getType())
                        .distanceAlongGeometry(distanceAlongGeometry)
                        .build();
        instructionManager.play(announcement);
    }

    /**
     * Each arrival progress schedules the stop 4000 ms later on a new Handler; releaseNavigation
     * cancels the last one scheduled.
     */
    void onArrival(RouteProgress state) {
        // Stops navigation a few seconds after arriving at the destination
        final RouteProgressState eventType = state.currentState();
        if (eventType == RouteProgressState.ROUTE_ARRIVED) {
            arrivalHandler = new Handler();
            arrivalHandler.postDelayed(arrivalRunnable, 4000L);
        }
    }

    /**
     * The progress store always gets the refreshed route as FRESH_ROUTE; the view and the route
     * update are skipped while the core is off route.
     */
    void onRouteRefreshed(DirectionsRoute route, int legIndex) {

        navigationProgressActor.updateRoute(route, RouteType.FRESH_ROUTE, legIndex);

        if (navigationCore != null && navigationCore.isOffRoute()) {

            return;
        }
        this.applyRouteToFormatter(route);
        publishRouteUpdate(route, false);
    }

    public LiveData<Optional<List<RouteDetailsItem>>> getRouteDetailsOptional() {
        return routeDetailsLiveData;
    }

    public LiveData<List<RouteDetailsItem>> getRouteDetailsList() {
        return routeDetailsListLiveData;
    }

    /**
     * Logs the dismissal with the trip data, then hides the alert.
     */
    public void dismissFasterRoute() {
        analytics.logFasterRouteDismissed(
                routeOriginProvider.getRouteSessionId(),
                tripInfoProvider.getOrigin(),
                tripInfoProvider.getDestination(),
                tripInfoProvider.getDistance(),
                tripInfoProvider.getDuration(),
                getVoiceConfigId());
        setFasterRouteEnabled(false);
    }

    public LiveData<Boolean> getFasterRouteLiveData() {
        return fasterRouteEnabledLiveData;
    }

    /**
     * Logs the opening with the trip data, then passes hide false to the controller.
     */
    public void showFasterRoute() {

        analytics.logFasterRouteOpened(
                routeOriginProvider.getRouteSessionId(),
                tripInfoProvider.getOrigin(),
                tripInfoProvider.getDestination(),
                tripInfoProvider.getDistance(),
                tripInfoProvider.getDuration(),
                getVoiceConfigId());

        setFasterRouteEnabled(true);
    }

    public LiveData<Boolean> getOffRouteLiveData() {
        return offRouteEnabledLiveData;
    }

    /**
     * The first value of the pair names the store and the second the action; store ids not listed
     * are ignored.
     */
    @Override
    public void handleEvent(IntPair storeChangeEvent) {

        final int storeId = storeChangeEvent.getFirst();
        final int action = storeChangeEvent.getSecond();

        switch (storeId) {

            case 6100:

                onVoiceEvent(action);
                break;

            case 6300:

                updateNavigationState(action);
                break;

            case 7500:

                onAlternativeRouteEvent(action);
                break;

            case 8000:

                onProgressEvent(action);
                break;

            case 8100:

                onRerouteEvent(action);
                break;

            case 8800:

                onStoryEvent(action);
                break;

            case 9000:

                onSafetyWarningEvent(action);
                break;
        }
    }

    LiveData<Boolean> getFollowingLiveData() {
        return followingLiveData;
    }

    public LiveData<Boolean> getGuidanceLiveData() {
        return guidanceLiveData;
    }

    public LiveData<Boolean> getVoiceLiveData() {
        return voiceLiveData;
    }

    public boolean isNavigationFlag() {
        return navigationFlag;
    }

    public ZoomController getMapModeController() {
        return routingManager;
    }

    public NavigationCore getNavigationCoreInstance() {
        return navigationCore;
    }

    public CameraConfig getNavigationStatus() {
        return navigationStatus;
    }

    public LiveData<Location> getLocationLiveData() {
        return locationLiveData;
    }

    LiveData<Boolean> getOffRouteFlagLiveData() {
        return offRouteFlagLiveData;
    }

    /**
     * On every request the language, speed and formatter are refreshed. The core, engine, cache,
     * speech player and listeners are built only when not on route, in this order because each
     * step uses the one before it. The route request then starts in both cases.
     */
    void onRouteRequest(NavigationStartConfig event) {
        NavigationOptions options = event.getNavigationOptions().toBuilder().setFromNavigationUi(true).build();
        applyRouteOptions(event);
        setMaxSpeed(options);
        createSpeechPlayer(event);
        // While on route, for example after a configuration change, the running core is reused.
        if (!isOnRoute()) {

            LocationEngine locationEngineWrapper = createLocationEngine(event);

            createNavigationCore(this.getApplication(), options, locationEngineWrapper);

            updateRouteFromLocation(event);

            createRouteCache();

            createInstructionManager(event);

            setupListeners();
        }
        routeService.start(event);
    }

    public LiveData<UpdatedRoute> getRouteUpdateLiveData() {
        return routeUpdateLiveData;
    }

    LiveData<UpdatedRoute> getRouteUpdateEvent() {
        return routeUpdateEvent;
    }

    void setRouteGuidance(NavigationViewController navigationViewController) {
        // The view controller that receives running, step and banner-filter calls;
        // setChangingConfigurations clears it.
        this.navigationListener = navigationViewController;
    }

    public RouteProgress getCurrentState() {
        return currentState;
    }

    LiveData<Boolean> getRerouteLiveData() {
        return rerouteLiveData;
    }

    public LiveData<SpeedLimitInfo> getSpeedLimitLiveData() {
        return speedLimitLiveData;
    }

    LiveData<Boolean> getStepCountLiveData() {
        return stepCountLiveData;
    }

    LiveData<Long> getWayIdLiveData() {
        return wayIdLiveData;
    }

    LiveData<String> getWayNameLiveData() {
        return wayNameLiveData;
    }

    /** Whether the instruction list is open. */
    public LiveData<Boolean> retrieveInstructionListVisibilityLiveData() {
        return instructionListVisibleLiveData;
    }

    /** Whether the instruction banner shows, as the navigation views' store has it. */
    public LiveData<Boolean> getHasPendingRerouteLiveData() {
        // Returns the same LiveData as getGuidanceLiveData.
        return guidanceLiveData;
    }

    /** The progress the banner and the picture-in-picture view follow. */
    public LiveData<NavStateData> getNavigationLiveData() {
        return navStateLiveData;
    }

    /** Whether a story shows over the map. */
    public LiveData<Boolean> getNavigationStoryVisible() {
        return loadingLiveData;
    }

    /** Whether the banner shows its compact header. */
    public LiveData<Boolean> retrieveCompactInstructionViewLiveData() {
        return stepCountLiveData;
    }

    /** The banner's list of steps opened or closed. */
    public void setTrackingEnabled(boolean instructionListVisible) {
        // The new state goes to the views store, which returns it through
        // instructionListVisibleLiveData.
        viewsCoordinatorActor.sendInstructionListVisibility(instructionListVisible);
    }

    public boolean isConnected() {
        // Builds a new checker on each call.
        return new ConnectivityChecker(getApplication()).isOnline();
    }

    /** The faster-route alert: the progress on the current route and the faster route, or dismissed. */
    public LiveData<FasterRouteAlertState> getFasterRouteState() {
        return fasterRouteAlertLiveData;
    }

    /** The driver put the faster-route alert away. */
    public void startRouteOverview() {
        // Goes through dismissFasterRoute, so the dismissal is logged as well.
        dismissFasterRoute();
    }

    /** The faster-route alert ran out without an answer. */
    public void endRouteOverview() {
        // Passes hide false to the controller, unlike the dismissal path.
        fasterRouteController.hideFasterRouteAlert(false);
    }

    /** The screen goes: a configuration change keeps the navigation, anything else ends it. */
    public void stopNavigation(boolean isChangingConfigurations) {
        // Same effect as onDestroy.
        setChangingConfigurations(isChangingConfigurations);
    }

    public void setRouteSource(RouteSource routeSource) {

        routeService.setRouteSource(routeSource);
    }

    /**
     * The voice settings the screen gave, onto the speech player once it exists: silent while muted, turned off
     * or while Android Auto drives (the car speaks).
     */
    private void applyVoiceSettings() {
        if (instructionManager == null) {
            return;
        }
        // Speech is on only if voice is enabled, not muted and Android Auto is not driving; for
        // example voiceEnabled true and muted true turns it off.
        instructionManager.setEnabled(voiceEnabled && !muted && !androidAutoDriveEnabled);
        instructionManager.setAlertOnly(alertOnly);
        instructionManager.setIgnoredTypes(ignoredVoiceInstructionTypes);
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        applyVoiceSettings();
    }

    public boolean isAlertOnly() {
        return alertOnly;
    }

    /** Only the road alerts (reports, cameras) are spoken, not the navigation's own announcements. */
    public void setAlertOnly(boolean alertOnly) {
        this.alertOnly = alertOnly;
        applyVoiceSettings();
    }

    public void setVoiceEnabled(boolean voiceEnabled) {
        this.voiceEnabled = voiceEnabled;
        applyVoiceSettings();
    }

    public void setAndroidAutoDriveEnabled(boolean enabled) {
        this.androidAutoDriveEnabled = enabled;
        applyVoiceSettings();
    }

    /** Announcement types (report categories) not to speak. */
    public void setIgnoredVoiceInstructionTypes(Set<String> types) {
        // The set is copied, so later changes to the caller's set do not affect what is ignored
        // until the next call.
        this.ignoredVoiceInstructionTypes = new HashSet<>(types);
        applyVoiceSettings();
    }

    public boolean isNavigationStarted() {
        return isOnRoute();
    }

    /** The running navigation (its service), or null before it starts and after it ends. */
    public MapboxNavigation getNavigation() {
        // Reaches the navigation through the core when one exists.
        return navigationCore != null ? navigationCore.getNavigation() : null;
    }

    /** The view goes: a configuration change keeps the navigation, anything else ends it. */
    public void onDestroy(boolean isChangingConfigurations) {
        setChangingConfigurations(isChangingConfigurations);
    }

    /** Forgets the traffic jam and story the view last showed, as at a new navigation. */
    public void reset() {
        // previousState backs getStatus and initialState backs getLastStatus; both go back to
        // EMPTY.
        previousState = TrafficJamProgress.EMPTY;
        initialState = TrafficJamProgress.EMPTY;
        startTimeMillis = System.currentTimeMillis();
        lastUpdateMillis = System.currentTimeMillis();
    }

    public void updateRouteSource(RouteSource routeSource) {
        setRouteSource(routeSource);
    }

    public NavigationTextConfig getMapConfig() {
        return navigationConfig;
    }

    public CameraConfig getCameraConfig() {
        return navigationStatus;
    }

    // The views store's flags under the names the view reads them by.
    public LiveData<Boolean> getMutedLiveData() {
        // Returns the flag that updateNavigationState copies from the speedometer visibility.
        return rerouteLiveData;
    }

    public LiveData<Boolean> getTrackingLiveData() {
        // Returns the flag copied from the report panel button visibility.
        return voiceLiveData;
    }

    public LiveData<Boolean> getOverviewVisibleLiveData() {
        // Returns the flag copied from the sound button visibility.
        return offRouteFlagLiveData;
    }

    public LiveData<Boolean> retrieveBottomSheetVisibilityLiveData() {
        // Returns the flag copied from the bottom sheet visibility.
        return offRouteEnabledLiveData;
    }

    /** Whether the camera tracks north up. */
    public LiveData<Boolean> getNorthTrackingState() {
        // Set by updateFollowState.
        return followingLiveData;
    }

    /** True while arriving (the arrival's layers show). */
    public LiveData<Boolean> getArrivalLayersVisible() {
        return approachingArrivalLiveData;
    }

    public LiveData<Boolean> getOffRouteState() {
        return offRouteStateLiveData;
    }

    public LiveData<NavigationMessage> getMessageLiveData() {
        return toastLiveData;
    }

    /** The traffic ahead told as a story. */
    public LiveData<TrafficJamProgress> getTrafficStoryLiveData() {
        // Carries getNextTraffic from each progress in onLocationUpdate.
        return nextStepLiveData;
    }

    // The traffic jam the view shows and since when; the traffic story likewise.
    public TrafficJamProgress getStatus() {
        // Only the view sets these; the ViewModel keeps them across view recreation and does not
        // read them itself.
        return previousState;
    }

    public void setStatus(TrafficJamProgress status) {
        previousState = status;
    }

    public long getCreationTime() {
        return startTimeMillis;
    }

    public void setCreationTime(long time) {
        // Stored as the wall-clock time the view supplies.
        startTimeMillis = time;
    }

    public TrafficJamProgress getLastStatus() {
        return initialState;
    }

    public void setLastStatus(TrafficJamProgress status) {
        initialState = status;
    }

    public long getLastLocationTime() {
        return lastUpdateMillis;
    }

    public void setLastLocationTime(long time) {
        lastUpdateMillis = time;
    }
}
