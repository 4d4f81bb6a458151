/*
 * Runs the turn-by-turn navigation screen. It first checks for precise location permission, then
 * inflates the navigation sheet, wires the view models and store listeners, builds a navigation
 * start configuration from the selected directions route and hands it to the sheet. Stop edits and
 * route refresh events rebuild that configuration through updateRouteFromCore. Map long-clicks and
 * story actions open a timed add-stop dialog; its state (pending flag, chosen point, source,
 * timer, bound views) is held in fields shared by the dialog callbacks, the countdown and the
 * lifecycle methods. Progress and location callbacks feed history metrics, location tracking and
 * sensor capture, and the exit paths clear the navigation stores before finishing, returning to
 * the main screen or restarting the app.
 */
package ir.weldazo;

import timber.log.Timber;

import navigation.NavigationListener;
import navigation.NavigationStartConfig;
import navigation.UpdatedRoute;

import com.mapbox.services.android.navigation.v5.routeprogress.ProgressChangeListener;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

import navigator.Navigator;

import app.di.factory.NavigationRouteActor;
import history.RoutingCache;
import app.di.factory.NavigationScreenActor;

import app.navigation.core.ActivityUtils;
import app.module.AppRestarter;
import app.module.NavigationAction;
import navcore.NavigationCoreViewModel;
import app.navigation.core.OfflineSpeechPresenter;
import app.navigation.core.PreviewStepController;

import kotlin.Unit;
import kotlin.Pair;

import kotlin.jvm.functions.Function1;

import app.receivers.GnssStatusMonitor;
import app.receivers.NetworkReceiverRegistrar;
import app.receivers.MapUrlConfig;

import core.AnimIds;
import app.resource.AppColor;
import app.resource.ColorIds;
import app.data.repository.ActionDispatcher;
import core.FlagIds;
import core.LayoutIds;
import app.resource.ResourceIds;
import app.res.NavGraphs;
import app.resource.StringRes;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.location.Location;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.capture.NavSensorCapture;

import speech.SyncOfflineSpeechLoader;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.WayId;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import ui.BaseEdgeToEdgeActivity;
import app.history2.BaseFragment2;

import app.stops2.NavigationStopsFragment;

import databinding.ActivityNavigationBinding;
import databinding.AndroidAutoBinding;

import app.data.repository.NavigationRepositories;
import analytics.AppBuildConfig;
import app.data.repository.NavigationHistoryRepository;
import app.ixretra.PerformanceMetricsReporter;
import app.data.repository.MapEventHandler;

import app.ui.util2.UiText;

import app.location.mock.LocationTrace;
import replay.NavigationEventListener;

import app.store.ConfigState;
import app.store.ScreenStateProvider;
import app.store.GnssIntegrityStore;
import app.store.NavigationLocationSource;
import app.store.RoutingDataSource;
import app.store.OfflineRouteProvider;
import app.store.SettingsStore;
import app.store.IntPair;

import app.permission.LocationPermissionsKt;
import app.permission.PermissionState;

import dagger.android.AndroidInjection;
import dagger.android.HasAndroidInjector;

import navigation.preview.PreviewStepViewModel;

import overlay.RouteOverlay;
import overlay.RouteOverlayViewModel;

import pictureinpicture.NavigationPicInPicViewModel;
import pictureinpicture.PictureInPicHelper;

import navstore.AppNavigationStore;

import app.data.repository.RoutingRepository;

import snapping.LocationSnapper;

import sheet.SheetItemAdapter;

import sheet.SheetItem;

import navigation.instruction.InstructionViewModel;

import app.di.providers.NavigationParkingViewModel;

import app.settings2.NavigationRerouteViewModel;

import ui.navreport.panel.NavigationReportFragment;

import app.warning.ResultType;
import app.warning.WarningMessage;
import app.warning.WarningMessageQueue;

import tracking.LocationTracker;

import feedback.NavigationFeedback;

import collector.FeedbackController;

import monitoring.NavigationMonitor;

import app.di.factory.NavigationStateActor;
import app.navigation2.NavigationStateActionCreator;

import app.reports.AppLogger;
import util.CollectionUtils;

import app.alternativeroute.ui.AlternativeRouteFragment;

import process.ProcessKiller;

import dialog.AppDialog;

import tuple.ValuePair;

import car.CarNavigationConfig;
import car.PendingIntentFactory;

import carhost.CarNavigationHost;

import ir.obredex.androidauto.core.host.BaladCarAppService;
import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.RoutingDataEntity;
import ir.obredex.domain.entity.androidauto.AndroidAutoPresentationOwner;
import ir.obredex.domain.entity.config.VoiceConfigEntity;
import ir.obredex.domain.entity.config.VoiceInstructionType;
import ir.obredex.domain.entity.exception.OfflineRoutingImpossible;
import ir.obredex.domain.entity.stop.AddStopEventSource;
import ir.obredex.navigation.core.navigation.NavigationCore;
import ir.obredex.navigation.ui.NavigationThemeUtils;
import ir.obredex.navigation.ui.NavigationViewModel;
import ir.obredex.navigation.ui.report.NavigationReportViewModel;
import ir.obredex.navigation.ui.story.NavigationStoryViewModel;
import ir.obredex.presentation.settings.screen.SettingsActivity;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

/**
 * The package-private collaborator fields have no modifiers and are never assigned inside this
 * class. They are first read immediately after AndroidInjection.inject(this) in onCreate, so they
 * must be populated by then. The class is registered both as a dispatcher listener (handleEvent)
 * and as the navigation, progress and event listener in the start configuration.
 */
public class NavigationActivity extends BaseEdgeToEdgeActivity implements Navigator, NavigationListener, ProgressChangeListener, MapEventHandler, NavigationEventListener, HasAndroidInjector {
    ActionDispatcher dispatcher;
    RoutingDataSource routeOriginProvider;
    ScreenStateProvider appStore;
    FeedbackController feedbackController;
    OfflineRouteProvider routingDataConverter;
    ConfigState appConfigStore;
    AppBuildConfig appBuildConfig;
    NavigationMonitor navigationMonitor;
    NavigationLocationSource locationStore;
    GnssIntegrityStore gnssIntegrityStore;
    SettingsStore settingsStore;
    MapUrlConfig urlConfig;
    NavigationFeedback navigationFeedback;
    NavigationRepositories analyticsManager;
    WarningMessageQueue warningMessageQueue;
    ViewModelProvider.Factory viewModelFactory;
    LocationTracker locationTracker;
    NavSensorCapture navSensorCapture;
    NavigationRouteActor navigationHistoryActor;
    AppNavigationStore appNavigationStore;
    RoutingCache routingCache;
    RoutingRepository routingRepository;
    LocationSnapper locationSnapper;
    NavigationHistoryRepository navigationHistoryRepository;
    PerformanceMetricsReporter performanceMetricsReporter;
    OkHttpClient okHttpClient;
    DispatchingAndroidInjector<Object> androidInjector;
    GnssStatusMonitor gnssStatusMonitor;
    NetworkReceiverRegistrar receiverRegistrar;
    NavigationScreenActor screenStateActor;
    NavigationStateActor navigationStateActor;
    NavigationStateActionCreator navigationLifecycleActor;
    AppLogger logger;
    /**
     * Request code handed to the Play services resolution when the location dialog's action runs
     * and Play services is present.
     */
    private static final int RC_DEVICE_LOCATION_REQUEST_CODE = 31;
    /**
     * Request code for the system location-source settings screen. It is used when Play services
     * is missing or when the settings check fails with an exception that cannot be resolved.
     */
    private static final int RC_LOCATION_SETTINGS_REQUEST_CODE = 435;
    /**
     * The add-stop dialog's views stay null until bindAddStopDialogViews first runs inside
     * showAddStopDialog. Methods that touch them first check that addStopDialog exists or is
     * showing.
     */
    private Button cancelButton, confirmButton;
    private ProgressBar stopCountdownBar;
    private ProgressBar stopProgressBar;
    private TextView timeText;
    private TextView stopStatusText;
    private OfflineSpeechPresenter offlineSpeechPresenter;
    private InstructionViewModel instructionViewModel;
    private RouteOverlayViewModel routeOverlayModel;
    private NavigationViewModel navigationViewModel;
    private PreviewStepController previewStepController;
    private NavigationStoryViewModel storyViewModel;
    private NavigationCoreViewModel previewStepViewModel;
    /** The stop requests: the view model the stop list shares with this activity. */
    private app.module.NavigationViewModel stopRouteViewModel;
    private PreviewStepViewModel poiViewModel;
    private NavigationParkingViewModel parkingViewModel;
    private NavigationRerouteViewModel rerouteQuestionViewModel;
    private NavigationReportViewModel reportViewModel;
    private RouteOverlay routeOverlay;
    private PictureInPicHelper navigationFeedbackSession;
    private NavigationPicInPicViewModel navigationStateViewModel;
    /**
     * Step count of the current leg, taken from the latest progress callback. It stays 0 until
     * progress arrives, and showAddStopDialog only force-enables the confirm button once it is
     * non-zero.
     */
    private int stepCount = 0;
    /**
     * Distance of the first route passed to updateRouteFromCore; later reroutes keep it because it
     * is only set while still 0.0. onProgressChange measures driven percentage against it and
     * reports nothing while it is zero.
     */
    private Double initialDistance = 0.0;
    private AndroidAutoBinding androidAutoBinding;
    /**
     * Request id of the route from the latest progress update, forwarded by backToMain. It is null
     * if no progress has arrived yet.
     */
    private String requestUuid;
    private DirectionsRoute currentRoute;
    private Location lastLocation;
    /**
     * In preview mode onStartNavigation shows the step preview instead of starting guidance, and
     * back presses go straight to the exit confirmation. The value is restored in onCreate and
     * saved in onSaveInstanceState.
     */
    private boolean previewMode = false;
    /**
     * True from showAddStopDialog until the dialog's dismiss listener runs finishAddStop. While it
     * is set, tryAddStop refuses new stops and onStart reopens the dialog.
     */
    private boolean addStopPending = false;
    /**
     * Point chosen for the pending stop. The dialog's two buttons and showAddStopDialog read it,
     * so it must be set before the dialog is shown.
     */
    private LatLng stopLatLng = null;
    private AppDialog addStopDialog = null;
    /**
     * A fresh countdown is created on each showing of the add-stop dialog. onStop and
     * finishAddStop cancel it.
     */
    private CountDownTimer addStopTimer = null;
    /**
     * Origin of the current add-stop request, reported in analytics by the dialog buttons, the
     * timeout and the dismissal.
     */
    private AddStopEventSource stopEventSource;
    private ActivityNavigationBinding binding;
    /**
     * Three adapters share the sheet items: main items, alternative items, and both lists together
     * for the combined summary view.
     */
    private SheetItemAdapter mainItemsAdapter;
    private SheetItemAdapter altItemsAdapter;
    private SheetItemAdapter combinedItemsAdapter;
    private AppDialog alternativeRouteDialog;
    private AppDialog exitDialog;
    private AppDialog removeStopDialog;
    /**
     * The observers are kept as fields because they are registered with observeForever, which is
     * not tied to the lifecycle. onDestroy must remove these same instances, or the view model
     * would keep calling into a destroyed activity.
     */
    private final Observer<UpdatedRoute> routeObserver = this::onRouteDataUpdated;
    private final Observer<Location> locationObserver = this::onLocationUpdated;
    private int statusBarColor;

    /**
     * Marks the start of a new route in the sensor capture whenever the navigation view model
     * publishes an updated route; null updates are skipped.
     */
    private void onRouteDataUpdated(UpdatedRoute updatedRoute) {
        if (updatedRoute != null) {
            navSensorCapture.recordRouteStart(updatedRoute.getRoute());
        }
    }

    /**
     * Forwards each navigation location to the sensor capture as a snapshot.
     */
    private void onLocationUpdated(Location location) {
        navSensorCapture.onSnapshot(location);
    }

    /**
     * Unit-returning handler so that the sheet, which takes a Kotlin function, can push mute
     * toggles into the core view model.
     */
    private Unit onMuteChangedAction(Boolean newVal) {
        previewStepViewModel.setMuted(newVal);
        return Unit.INSTANCE;
    }

    /**
     * Same bridge as the mute handler, but for the alert-only toggle.
     */
    private Unit onAlertOnlyChangedAction(Boolean newVal) {
        previewStepViewModel.setAlertOnly(newVal);
        return Unit.INSTANCE;
    }

    /**
     * Exposed as function fields and passed to the sheet in configureNavigationBinding.
     */
    public Function1<Boolean, Unit> onMuteChanged = this::onMuteChangedAction;
    public Function1<Boolean, Unit> onAlertOnlyChanged = this::onAlertOnlyChangedAction;

    /**
     * Starts guidance or preview for the route held by the routing source. If there is no route
     * the activity leaves through finishIfNotMain. Free-drive mode additionally starts the
     * feedback controller.
     */
    @Override
    public void onStartNavigation(boolean isFreeDriveMode) {
        DirectionsRoute route = routeOriginProvider.getDirectionsRoute();
        if (route == null) {
            finishIfNotMain();
            return;
        }
        if (isFreeDriveMode) {
            feedbackController.start();
        }
        // requireNonNull throws if the sheet has no map view yet. Tilt is disabled and rotation
        // enabled for the navigation camera.
        MapboxMap map = Objects.requireNonNull(binding.sheet.getMapView()).getMap();
        map.getUiSettings().setTiltGesturesEnabled(false);
        map.getUiSettings().setRotateGesturesEnabled(true);
        // binding.mapView is the button that setFabVisibility toggles; it starts hidden here.
        binding.mapView.setVisibility(View.INVISIBLE);
        currentRoute = route;
        // Preview only shows the steps. resumeNavigation later performs the same live setup once
        // the preview ends.
        if (previewMode) {
            previewStepController.startPreview(route);
        } else {
            // The route must be handed to the core before the overlay and feedback attach to the
            // map. A new RouteOverlay replaces any earlier one on this path, whereas
            // resumeNavigation only creates one when none exists.
            updateRouteFromCore(route);
            observeVolume();
            registerMapLongClick();
            routeOverlay = new RouteOverlay(getApplicationContext(), map, routeOverlayModel);
            observeMuteLiveData();
            navigationFeedback.attach(this, map);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and injection run before super.onCreate, so the injected fields and the theme are
        // ready before the framework restores fragments.
        ActivityUtils.applyTheme(this);
        AndroidInjection.inject(this);
        // Night mode follows the time of day for the whole app.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_TIME);
        super.onCreate(savedInstanceState);
        PermissionState state = LocationPermissionsKt.getPermissionState(this);
        boolean hasSavedInstanceState = savedInstanceState != null;
        logger.log("OnCreateNavigationActivity | ProcessID: " + android.os.Process.myPid() + " | HasSavedInstanceState: " + hasSavedInstanceState + " | LocationPermission: " + state);
        // Anything short of precise permission records the state, logs an error and ends the
        // process through exitApp. The return stops setup before receivers, listeners or the
        // binding exist.
        if (state != PermissionState.PRECISE) {
            analyticsManager.trackLocationPermission(state == PermissionState.APPROXIMATE, hasSavedInstanceState);
            logger.logError(new Throwable("Location permission is missing, relaunching app."));
            exitApp();
            return;
        }
        // A saved state takes priority over the intent extra. For example, with the extra true and
        // a saved STATE_PREVIEW_MODE of false, previewMode is false. resumeNavigation also clears
        // the extra, so a later recreation stays out of preview.
        boolean previewStepsDefault = getIntent().getBooleanExtra("INTENT_EXTRA_PREVIEW_STEPS", false);
        previewMode = savedInstanceState == null ? previewStepsDefault : savedInstanceState.getBoolean("STATE_PREVIEW_MODE", previewStepsDefault);
        receiverRegistrar.registerReceivers();
        // The dispatcher is registered before binding is inflated below, so a store event can
        // reach handleEvent while binding is still null. updateAndroidAutoVisibility and
        // updateAndroidAutoState return early in that case.
        dispatcher.addListener(this);
        // These window flags let the screen show over the lock screen, dismiss the keyguard, turn
        // the screen on and keep it on during navigation.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Initial background colour. applyStatusBarStyle may replace it below Android 15, and
        // getContentBackgroundColor returns whichever value is stored last.
        statusBarColor = ContextCompat.getColor(this, ColorIds.navigationBackground);
        binding = ActivityNavigationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Android Auto views can only be updated once setContentView has set binding; earlier
        // dispatcher events skip the update.
        updateAndroidAutoVisibility();
        updateAndroidAutoState();
        applyStatusBarStyle();
        // Initialize ViewModels
        initViewModels();
        // initViewModels must run first, because the observers and the sheet configuration below
        // dereference every view model it creates.
        observeLiveData();
        configureNavigationBinding(savedInstanceState);
        // The preview controller needs the sheet, the main view and the POI view model.
        // setupNavigationSession creates the picture-in-picture helper that onPause, onResume and
        // the exit paths rely on.
        createPreviewStepController();
        setupNavigationSession();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        showRoutingInfo();
        previewStepViewModel.stopListEvent.observe(this, this::showStopList);
        previewStepViewModel.arrivalInfo.observe(this, this::updateTimeText);
        previewStepViewModel.addStopLoading.observe(this, this::setAddStopPending);
        previewStepViewModel.addStopMessage.observe(this, this::updateAddStopTitle);
        previewStepViewModel.warningMessage.observe(this, this::showWarning);
        // distinctUntilChanged keeps repeated identical values from rebuilding or re-dismissing
        // the location dialog.
        Transformations.distinctUntilChanged(previewStepViewModel.locationDialogVisible).observe(this, this::toggleAddStopDialog);
        // initialize runs after every observer is attached, so values it emits reach the handlers
        // once the activity is started.
        previewStepViewModel.initialize();
        // The adapters are created after the sheetItems observer is registered. Lifecycle-bound
        // LiveData only delivers once the owner is started, so updateItemLists finds them in
        // place.
        this.mainItemsAdapter = new SheetItemAdapter();
        this.altItemsAdapter = new SheetItemAdapter();
        this.combinedItemsAdapter = new SheetItemAdapter();
        bindSheetCallbacks();
        // The GNSS monitor is stopped again in onDestroy.
        gnssStatusMonitor.start();
    }
    /**
     * The dialogs and add-stop state start empty. The dialogs are built lazily or on each request
     * by their show methods.
     */
    public NavigationActivity() {
        stopLatLng = null;
        addStopDialog = null;
        addStopTimer = null;
        alternativeRouteDialog = null;
        exitDialog = null;
        removeStopDialog = null;
    }
    /**
     * The combined adapter receives all three callbacks because it holds both item lists. The main
     * list only carries options, while the alternative list carries stop actions and the
     * remove-stop exit.
     */
    private void bindSheetCallbacks() {
        Function1<SheetItem.Action, Unit> routeAction = this::handleAddStopAction;
        altItemsAdapter.setRouteAction(routeAction);
        combinedItemsAdapter.setRouteAction(routeAction);
        Function1<SheetItem.Option, Unit> optionAction = this::handleSheetOption;
        mainItemsAdapter.setOptionAction(optionAction);
        combinedItemsAdapter.setOptionAction(optionAction);
        Function1<SheetItem.Exit, Unit> exitAction = this::handleSheetRemove;
        altItemsAdapter.setExitAction(exitAction);
        combinedItemsAdapter.setExitAction(exitAction);
        binding.sheet.setSummaryAdapters(mainItemsAdapter, altItemsAdapter, combinedItemsAdapter);
        binding.sheet
                .setBottomSheetOnExitAppClickListener(this::onExitAppClicked);
        binding.sheet
                .setBottomSheetOnExitNavigationClickListener(this::onExitNavigationClicked);
    }
    /**
     * Hands the chosen stop id and its list position to the core view model, then clears the
     * summary sheet.
     */
    private Unit handleAddStopAction(SheetItem.Action item) {
        previewStepViewModel.onStopSelected(item.getStopId(), item.getPosition());
        binding.sheet.clearSummary();
        return Unit.INSTANCE;
    }

    /**
     * Ids that match none of the four branches do nothing except clear the summary.
     */
    private Unit handleSheetOption(SheetItem.Option item) {
        if (item.getId().equals("ID_ALTERNATIVE_ROUTE")) {
            showAlternativeRoutes();
        } else if (item.getId().equals("ID_SETTINGS_VOICE")) {
            startActivity(SettingsActivity.createIntent(this, NavGraphs.voiceAssistantGraph));
        } else if (item.getId().equals("ID_SETTINGS_MARKER")) {
            startActivity(SettingsActivity.createIntent(this, NavGraphs.markerGraph));
        } else if (item.getId().equals("ID_SETTINGS_RESTRICTIONS")) {
            startActivity(SettingsActivity.createIntent(this, NavGraphs.restrictionsGraph));
        }
        binding.sheet.clearSummary();
        return Unit.INSTANCE;
    }

    /**
     * Any exit item opens the remove-stop confirmation; the item itself carries nothing used here.
     */
    private Unit handleSheetRemove(SheetItem.Exit item) {
        showRemoveStopDialog();
        return Unit.INSTANCE;
    }

    /**
     * The sheet's exit-app button ends navigation and restarts the app, while the exit-navigation
     * button returns to the main screen.
     */
    private void onExitAppClicked(View argument) {
        exitNavigation();
    }

    private void onExitNavigationClicked(View argument) {
        backToMain();
    }

    /**
     * The Android Auto stub is inflated only the first time the car owns the presentation, and
     * that binding is kept afterwards. For example, owner CAR inflates and shows it; a later
     * change to another owner hides it with GONE without inflating again.
     */
    private void updateAndroidAutoVisibility() {
        if (binding == null) {
            return;
        }
        AndroidAutoPresentationOwner owner = appStore.getState().getPresentationOwner();
        boolean visible = owner == AndroidAutoPresentationOwner.CAR;
        if (visible && androidAutoBinding == null) {
            androidAutoBinding =
                    AndroidAutoBinding.bind(binding.androidAutoStub.inflate());
        }
        if (androidAutoBinding != null) {
            androidAutoBinding.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Mirrors in the sheet whether auto-drive sessions exist. The method is a no-op before the
     * binding is inflated.
     */
    private void updateAndroidAutoState() {
        if (binding == null) {
            return;
        }
        binding.sheet.setAndroidAutoDriveEnabled(appStore.getState().getHasAutoDriveSessions());
    }

    /**
     * The sheet's view lifecycle starts here with the possibly null saved state, before it is
     * initialized with the map style and the day and night style URLs. The remaining setters share
     * the activity's view models and queues with the sheet.
     */
    private void configureNavigationBinding(Bundle savedInstanceState) {
        binding.sheet.onCreateView(savedInstanceState);
        binding.sheet.setInstructionViewModel(instructionViewModel);
        binding.sheet
                .initialize(
                        navigationViewModel,
                        this,
                        previewStepViewModel.getMapStyle(),
                        urlConfig.getDayStyleJsonUrl(),
                        urlConfig.getNightStyleJsonUrl()
                );
        binding.sheet.setAnalyticsManager(analyticsManager);
        binding.sheet.setWarningMessageManager(warningMessageQueue);
        binding.sheet.setOnMuteChanged(onMuteChanged);
        binding.sheet.setOnAlertOnlyChanged(onAlertOnlyChanged);
        binding.sheet.setNavigationStoryViewModel(storyViewModel);
        binding.sheet.setNavigationParkingViewModel(parkingViewModel);
        binding.sheet.setNavigationReportViewModel(reportViewModel);
        binding.sheet.setNavigationRerouteQuestionViewModel(rerouteQuestionViewModel);
    }

    /**
     * The picture-in-picture view model's isInPic stream drives onNavigationStateChanged, which
     * swaps the loading and main views.
     */
    private void setupNavigationSession() {
        navigationStateViewModel = new ViewModelProvider(this, viewModelFactory).get(NavigationPicInPicViewModel.class);
        navigationFeedbackSession = new PictureInPicHelper(this, analyticsManager, navigationStateViewModel, logger);
        binding.mainView.observe(this, navigationViewModel);
        navigationStateViewModel.isInPic().observe(this, this::onNavigationStateChanged);
    }

    /**
     * A recreate event from the core view model rebuilds the whole activity; previewMode survives
     * through onSaveInstanceState.
     */
    private void onRecreateRequested(Integer value) {
        recreate();
    }

    /**
     * resumeNavigation is passed as the controller's callback for leaving preview.
     */
    private void createPreviewStepController() {
        previewStepController =
                new PreviewStepController(this, findViewById(android.R.id.content),
                        binding.sheet, navigationViewModel, poiViewModel, analyticsManager,
                        binding.mainView,
                        this::resumeNavigation);
    }

    /**
     * Every view model comes from the same factory with the activity as owner, so fragments asking
     * the activity-scoped provider receive these same instances.
     */
    private void initViewModels() {
        previewStepViewModel = new ViewModelProvider(this, viewModelFactory).get(NavigationCoreViewModel.class);
        stopRouteViewModel = new ViewModelProvider(this, viewModelFactory).get(app.module.NavigationViewModel.class);
        navigationViewModel = new ViewModelProvider(this, viewModelFactory).get(NavigationViewModel.class);
        storyViewModel = new ViewModelProvider(this, viewModelFactory).get(NavigationStoryViewModel.class);
        routeOverlayModel = new ViewModelProvider(this, viewModelFactory).get(RouteOverlayViewModel.class);
        parkingViewModel = new ViewModelProvider(this, viewModelFactory).get(NavigationParkingViewModel.class);
        reportViewModel = new ViewModelProvider(this, viewModelFactory).get(NavigationReportViewModel.class);
        rerouteQuestionViewModel = new ViewModelProvider(this, viewModelFactory).get(NavigationRerouteViewModel.class);
        poiViewModel = new ViewModelProvider(this, viewModelFactory).get(PreviewStepViewModel.class);
        instructionViewModel = new ViewModelProvider(this, viewModelFactory).get(InstructionViewModel.class);
    }

    private void observeLiveData() {
        // These two use observeForever with the field observers so that sensor capture keeps
        // receiving updates regardless of lifecycle state; onDestroy removes them.
        navigationViewModel.getRouteUpdateLiveData().observeForever(routeObserver);
        navigationViewModel.getLocationLiveData().observeForever(locationObserver);
        previewStepViewModel.getMapButtonVisible().observe(this, this::setFabVisibility);
        previewStepViewModel.getVoiceConfig().observe(this, this::applyVoiceConfig);
        previewStepViewModel.getRecreateEvent().observe(this, this::onRecreateRequested);
        // A route refresh rebuilds navigation from whatever route the routing source now holds.
        previewStepViewModel.routeRefresh.observe(this, this::onUseLocationEngine);
        // The route asked while navigating (a stop added or removed) is in the routing store: navigation follows it.
        stopRouteViewModel.isStopRouteActive.observe(this, this::onUseLocationEngine);
        previewStepViewModel.sheetItems.observe(this, this::updateItemLists);
        storyViewModel.getNavigationLocations().observe(this, this::addStopFromStory);
    }

    /**
     * Only called when live guidance starts, so volume changes reach the sheet only outside
     * preview.
     */
    private void observeVolume() {
        previewStepViewModel.getVolume().observe(this, this::setVoiceVolume);
    }

    /**
     * Pushes the ignored voice types, and the alert-only flag derived from them, plus the mute
     * state into the sheet once guidance runs.
     */
    private void observeMuteLiveData() {
        previewStepViewModel.getIgnoredVoiceTypes().observe(this, this::setIgnoredVoiceTypes);
        previewStepViewModel.getMuted().observe(this, this::setMuted);
    }

    /**
     * The combined list puts alternative items before main items. For example, main [A, B] and alt
     * [X] give combined [X, A, B]. The layout managers are rebuilt each time because their span
     * lookups read the adapters' current lists.
     */
    private void updateItemLists(Pair<List<SheetItem>, List<SheetItem>> pair) {
        List<SheetItem> mainItems = pair.getFirst();
        List<SheetItem> altItems = pair.getSecond();
        mainItemsAdapter.setItems(mainItems);
        altItemsAdapter.setItems(altItems);
        List<SheetItem> combined = new ArrayList<>(mainItems.size() + altItems.size());
        combined.addAll(altItems);
        combined.addAll(mainItems);
        combinedItemsAdapter.setItems(combined);
        applySpanLookups();
    }

    /**
     * Eight spans per row: Action items take 8 / 4 = 2 spans, so four fit on a row, while every
     * other item fills a whole row. onConfigurationChanged runs this again.
     */
    private void applySpanLookups() {
        int spans = 8;
        GridLayoutManager mainLayout = new GridLayoutManager(this, spans);
        GridLayoutManager altLayout = new GridLayoutManager(this, spans);
        GridLayoutManager combinedLayout = new GridLayoutManager(this, spans);
        mainLayout.setSpanSizeLookup(createSpanLookup(mainItemsAdapter, spans));
        altLayout.setSpanSizeLookup(createSpanLookup(altItemsAdapter, spans));
        combinedLayout.setSpanSizeLookup(createSpanLookup(combinedItemsAdapter, spans));
        binding.sheet.setSummaryLayoutManagers(mainLayout, altLayout, combinedLayout);
    }

    private GridLayoutManager.SpanSizeLookup createSpanLookup(SheetItemAdapter adapter, int spanCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The position indexes the adapter's current list, so the lookup must be installed
                // after setItems; updateItemLists keeps that order.
                SheetItem item = adapter.getItems().get(position);
                return item instanceof SheetItem.Action ? spanCount / 4 : spanCount;
            }
        };
    }

    /**
     * A new voice file only takes effect once configureNavigationStart has created the offline
     * speech presenter. Until then, or for a null config, the update is ignored.
     */
    private void applyVoiceConfig(VoiceConfigEntity voiceConfig) {
        if (voiceConfig != null && offlineSpeechPresenter != null) {
            offlineSpeechPresenter.setSpeechLoader(new SyncOfflineSpeechLoader(voiceConfig.getFilePath()));
        }
    }

    /**
     * Ends preview and starts live guidance for the stored route. Clearing the intent extra keeps
     * a recreated activity from returning to preview. Without a map view only the route is
     * restarted, so no overlay, long-click or feedback is attached.
     */
    private void resumeNavigation() {
        previewStepController.stopPreview();
        binding.sheet.setBottomSheetVisible(true);
        previewMode = false;
        getIntent().putExtra("INTENT_EXTRA_PREVIEW_STEPS", false);
        if (currentRoute != null) {
            updateRouteFromCore(currentRoute);
            binding.sheet.resetRouteViews();
            MapboxMap map = binding.sheet.getMapView() != null
                    ? binding.sheet.getMapView().getMap()
                    : null;
            if (map != null) {
                observeVolume();
                registerMapLongClick();
                if (routeOverlay == null) {
                    routeOverlay = new RouteOverlay(getApplicationContext(), map, routeOverlayModel);
                }
                observeMuteLiveData();
                navigationFeedback.attach(this, map);
            }
        }
    }

    /**
     * Alert-only is derived from the ignored set, so both sheet values always come from the same
     * update.
     */
    private void setIgnoredVoiceTypes(Set<String> ignoredVoiceTypes) {
        binding.sheet.setIgnoredVoiceInstructionTypes(ignoredVoiceTypes);
        binding.sheet.setAlertOnly(VoiceInstructionType.isAlertOnly(ignoredVoiceTypes));
    }

    private void setMuted(Boolean muted) {
        binding.sheet.setIsMuted(muted);
    }

    private void setVoiceVolume(Integer volumeLevel) {
        binding.sheet.setVolume(volumeLevel);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The span lookups are rebuilt after a configuration change.
        applySpanLookups();
    }

    @Override
    protected void onStop() {
        // The countdown is cancelled so it cannot dismiss the dialog while the activity is
        // stopped. addStopPending stays true, so onStart reopens the dialog with a fresh timer.
        if (addStopTimer != null) {
            addStopTimer.cancel();
        }
        super.onStop();
        binding.sheet.onStopView();
    }

    @Override
    protected void onDestroy() {
        // binding is checked because onCreate returns early without a binding when permission is
        // missing. The dispatcher listener and the forever observers are removed so that neither
        // keeps a reference to this instance.
        super.onDestroy();
        if (addStopTimer != null) {
            addStopTimer = null;
        }
        Timber.i("Totally annihilated NavigationActivity");
        dispatcher.removeListener(this);
        if (navigationViewModel != null) {
            navigationViewModel.getRouteUpdateLiveData().removeObserver(routeObserver);
            navigationViewModel.getLocationLiveData().removeObserver(locationObserver);
        }
        if (binding != null) {
            binding.sheet.onDestroyView();
        }
        gnssStatusMonitor.stop();
        navSensorCapture.stopNavigation();
        logger.log("NavigationActivityOnDestroy");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.sheet.onLowMemory();
    }

    @Override
    public void onPause() {
        // Pausing cancels the pending picture-in-picture restart and reports the screen as off;
        // onResume reverses both.
        super.onPause();
        navigationFeedbackSession.cancelRestart();
        binding.sheet.onPauseView();
        screenStateActor.sendScreenOff();
    }

    /**
     * In preview, the controller's picture-in-picture layout is refreshed after the next layout
     * pass via post, once the window has resized.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode,
            Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        navigationFeedbackSession.setPicInPicActive(isInPictureInPictureMode);
        if (isInPictureInPictureMode && previewMode && previewStepController != null) {
            binding.mainView.post(this::updatePreviewPip);
        }
    }

    private void updatePreviewPip() {
        previewStepController.updatePicInPic();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Sheet view state is restored from the bundle written in onSaveInstanceState.
        binding.sheet.restoreViewState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        navigationFeedbackSession.enableRestart();
        // Volume keys adjust the music stream, which guidance uses while this screen is resumed.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        binding.sheet.onResumeView();
        screenStateActor.sendScreenOn();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving previewMode lets onCreate restore it in preference to the intent extra.
        outState.putBoolean("STATE_PREVIEW_MODE", previewMode);
        binding.sheet.saveViewState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // An add-stop interrupted by onStop is shown again here with a new countdown, tagged with
        // the lifecycle source.
        if (addStopPending) {
            showAddStopDialog(AddStopEventSource.ACTIVITY_LIFECYCLE_ON_START);
        }
        binding.sheet.onStartView();
    }

    @Override
    protected void onUserLeaveHint() {
        // Leaving via the home button asks the helper to enter picture-in-picture. The null check
        // covers the case where onCreate exited before creating the helper.
        if (navigationFeedbackSession != null) {
            navigationFeedbackSession.enterPictureInPicture();
        }
    }

    @Override
    public int getContentBackgroundColor() {
        return statusBarColor;
    }

    /**
     * Compares against the bottom sheet's expanded state; the add-stop buttons refuse to act while
     * it holds.
     */
    public boolean isBottomSheetExpanded() {
        return binding.sheet.getSummaryBottomSheetState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    /**
     * True while an add-stop is under way (its dialog pending or the sheet's add-stop active), when
     * tryAddStop refuses a new one; the stop list refuses adding a stop then too.
     */
    public boolean isNavigationActive() {
        return addStopPending || binding.sheet.isAddStopActive();
    }

    /**
     * Clears the light-status-bar flag so that status bar icons are drawn light. Below Android 15
     * the theme's status bar colour attribute is resolved, applied to the window and stored as the
     * content background; on newer versions the colour from onCreate remains.
     */
    private void applyStatusBarStyle() {
        int sdkInt = Build.VERSION.SDK_INT;
        Window window = getWindow();
        int flags = window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flags);
        if (sdkInt < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(AppColor.statusBarColor, typedValue, true);
            window.setStatusBarColor(statusBarColor = getResources().getColor(typedValue.resourceId));
        }
    }

    /**
     * A missing routing data entity is turned into an exception so it is logged like an offline
     * routing failure. In both cases the sheet's route source is left unchanged.
     */
    private void showRoutingInfo() {
        try {
            RoutingDataEntity routingData = routeOriginProvider.getRoutingData();
            if (routingData == null) {
                throw new NullPointerException("routing data entity is null");
            }
            binding.sheet.updateRouteSource(routingDataConverter.getRouteSource(routingData));
        } catch (OfflineRoutingImpossible e) {
            Timber.e(e);
        } catch (NullPointerException e) {
            Timber.e(e);
        }
    }

    private void refreshPicInPic() {
        previewStepController.updatePicInPic();
    }

    /**
     * These static accessors give the anonymous countdown and the dialog lambdas access to
     * instance state and private methods.
     */
    static ProgressBar getStopProgressBar(NavigationActivity item) {
        return item.stopProgressBar;
    }

    static AppDialog getAddStopDialog(NavigationActivity argument) {
        return argument.addStopDialog;
    }

    static AddStopEventSource getAddStopSource(NavigationActivity argument) {
        return argument.stopEventSource;
    }

    static ActivityNavigationBinding getBinding(NavigationActivity argument) {
        return argument.binding;
    }

    static LatLng getPreviewLatLng(NavigationActivity argument) {
        return argument.stopLatLng;
    }

    static NavigationCoreViewModel getCoreViewModel(NavigationActivity argument) {
        return argument.previewStepViewModel;
    }

    static boolean hasPlayServices(NavigationActivity argument) {
        return argument.isPlayServicesAvailable();
    }

    static void requestLocationSettings(NavigationActivity argument, int requestCode) {
        argument.requestLocationSettings(requestCode);
    }

    static void exitFromDialog(NavigationActivity activity) {
        activity.exitNavigation();
    }

    static void backToMainFromDialog(NavigationActivity activity) {
        activity.backToMain();
    }

    static void showWarningFromDialog(NavigationActivity activity, String message) {
        activity.showWarning(message);
    }

    static void openLocationSettingsFromDialog(NavigationActivity activity, int requestCode) {
        activity.openLocationSettings(requestCode);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    /**
     * Stores the latest location, travelled distance, request id and leg step count, then reports
     * driven percentage. Example: initialDistance 10000 with 2500 remaining gives 100 − 25 = 75.
     * With 10500 remaining after a longer reroute it gives −5, which is clamped to 0.
     */
    @Override
    public void onProgressChange(Location location, RouteProgress routeProgress) {
        this.lastLocation = location;
        previewStepViewModel.routeProgressDistance = routeProgress.distanceTraveled();
        requestUuid = routeProgress.directionsRoute().routeOptions().requestUuid();
        stepCount = routeProgress.currentLeg().steps().size();
        // The zero check avoids dividing by an unset initial distance.
        if (initialDistance.doubleValue() != 0.0) {
            // Percentage of the route already driven, never below zero
            int progress = 100 - (int) (routeProgress.distanceRemaining() / initialDistance * 100.0);
            int clampedProgress = progress < 0 ? 0 : progress;
            navigationHistoryActor.updateHistoryMetrics(clampedProgress, routeProgress.distanceTraveled());
        }
    }

    @Override
    public void onLocationChanged(Location locationRaw, Location mapMatchedLocation, RouteProgress routeProgress) {
        // The snapper receives every map-matched location. Detailed tracking, including way id,
        // direction, step index and leg size, only happens when both progress and the raw location
        // are present; otherwise the generic tracking call below runs.
        locationSnapper.onLocation(mapMatchedLocation);
        if (routeProgress != null && locationRaw != null) {
            WayId wayId = routeProgress.currentWayId();
            // With no current way, both the way id and the direction are sent as null.
            Long wayIdValue = wayId != null ? Long.valueOf(wayId.getWayId()) : null;
            Integer wayIdDirection = wayId != null ? Integer.valueOf(wayId.getDirection()) : null;
            String requestUuid = routeProgress.directionsRoute().routeOptions().requestUuid();
            locationTracker.trackNavigationLocation(
                    locationRaw,
                    mapMatchedLocation,
                    requestUuid,
                    routeOriginProvider.getSelectedRouteId(),
                    routeOriginProvider.getRouteSessionId(),
                    routeProgress.currentLegProgress().stepIndex(),
                    wayIdValue,
                    wayIdDirection,
                    routeProgress.currentLeg().steps().size(),
                    locationStore.getBestLocation()
            );
            previewStepViewModel.onRawLocation(locationRaw);
            return;
        }
        locationTracker.trackLocation(mapMatchedLocation, locationStore.getBestLocation(), LocationTracker.Source.NAVIGATION);
    }

    /**
     * Stops capture and feedback, clears the routing and navigation stores, flushes unreported
     * history and announces the end before leaving. finish() is called even when finishIfNotMain
     * has already closed the task.
     */
    @Override
    public void onNavigationEnded() {
        navSensorCapture.stopNavigation();
        feedbackController.finish();
        routingCache.clear();
        appNavigationStore.clear();
        navigationHistoryActor.reportUnreportedHistory();
        routingRepository.clear();
        navigationLifecycleActor.sendNavigationEnd();
        finishIfNotMain();
        finish();
    }

    /**
     * The fragment is added with a back stack entry named after its tag, which is how
     * onBackPressed finds it as the top fragment.
     */
    void showAlternativeRoutes() {
        analyticsManager.onAlternativeRoutesListShown();

        AlternativeRouteFragment alternativeRouteFragment = new AlternativeRouteFragment();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(AnimIds.enter, AnimIds.exit, AnimIds.enter, AnimIds.exit).add(ResourceIds.fragmentContainer, alternativeRouteFragment, "AlternativeRouteFragment").addToBackStack("AlternativeRouteFragment").commit();
    }

    @Override
    public void onExitNavigation() {
        // Routes through the normal back handling, so open fragments and the exit confirmation
        // apply, and then records the back action for this route session.
        this.onBackPressed();
        analyticsManager.trackNavigationBack(routeOriginProvider.getRouteSessionId());
    }

    /**
     * Opens the stop list over the navigation screen as a back stack fragment.
     */
    void showStopList(String routeGeometry) {
        NavigationStopsFragment stopListFragment = NavigationStopsFragment.createFragment();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(AnimIds.enter, AnimIds.exit, AnimIds.enter, AnimIds.exit).add(ResourceIds.fragmentContainer, stopListFragment, "StopListFragment").addToBackStack("StopListFragment").commit();
    }

    @Override
    public void handleEvent(IntPair changeEvent) {
        // The pair's first value is the action code and the second its argument. Codes not listed
        // are ignored, and the handler may run before the binding exists.
        int arg1 = changeEvent.getSecond();
        int action = changeEvent.getFirst();
        switch (action) {
            case 250:
                showRoutingInfo();
                break;
            case 6100:
                // The argument is forwarded; showReportPanel only acts on 5 and
                // showStopListFragment only on 3.
                showReportPanel(arg1);
                break;
            case 7900:
                showStopListFragment(arg1);
                break;
            case 9000:
                // Passes the current GNSS integrity state to the sensor capture.
                navSensorCapture.onIntegrityState(gnssIntegrityStore.getState());
                break;
            case 9400:
                updateAndroidAutoVisibility();
                updateAndroidAutoState();
                break;
        }
    }

    @Override
    public void onStopNavigationSession() {
        feedbackController.stop();
    }

    @Override
    public void onBackPressed() {
        // The top back stack fragment gets the first chance. A BaseFragment2 may consume the
        // press; any other fragment, or one that declines, is popped.
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            String topFragmentTag = getSupportFragmentManager().getBackStackEntryAt(backStackEntryCount - 1).getName();
            Fragment topFragment = getSupportFragmentManager().findFragmentByTag(topFragmentTag);
            if (!(topFragment instanceof BaseFragment2) || !((BaseFragment2) topFragment).handleBackPress()) {
                getSupportFragmentManager().popBackStack();
            }
            return;
        }
        // In preview, back opens the exit choice directly; in guidance the sheet may consume it
        // first, for example to close its own panels.
        if (previewMode) {
            showExitConfirmation();
            return;
        }
        if (!binding.sheet.onBackPressed()) {
            showExitConfirmation();
        }
    }

    /**
     * Returns true when an add-stop is already under way and false after starting a new one; the
     * value goes back to the map's long-click listener.
     */
    private boolean addStopFromMapLongClick(LatLng mapLatLng) {
        return tryAddStop(mapLatLng, AddStopEventSource.MAP_LONG_CLICK);
    }

    /**
     * Story locations take the same add-stop path as long-clicks, tagged with the story action
     * source.
     */
    private void addStopFromStory(LatLngEntity story) {
        tryAddStop(new LatLng(story.getLatitude(), story.getLongitude()),
                AddStopEventSource.NAVIGATION_STORY_ACTION_CLICK);
    }

    /**
     * Registered each time live guidance starts, from onStartNavigation or resumeNavigation.
     */
    private void registerMapLongClick() {
        MapView mapView = binding.sheet.getMapView();
        MapboxMap map = mapView.getMap();
        map.addOnMapLongClickListener(this::addStopFromMapLongClick);
    }

    private void showStopListFragment(int arg) {
        // Only argument 3 opens the stop list in its parking form.
        if (arg == 3) {
            NavigationStopsFragment stopListFragment = NavigationStopsFragment.createFragmentFromParking(true);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(AnimIds.enter, AnimIds.exit, AnimIds.enter, AnimIds.exit).add(ResourceIds.fragmentContainer, stopListFragment, "StopListFragment").addToBackStack("StopListFragment").commit();
        }
    }

    /**
     * true shows the loading bar and hides both texts; false reverses this. Nothing happens unless
     * the add-stop dialog is showing.
     */
    private void setStopPanelVisible(boolean b) {
        if (addStopDialog == null || !addStopDialog.isShowing()) {
            return;
        }
        if (b) {
            stopCountdownBar.setVisibility(View.VISIBLE);
            stopStatusText.setVisibility(View.INVISIBLE);
            timeText.setVisibility(View.INVISIBLE);
        } else {
            stopCountdownBar.setVisibility(View.GONE);
            stopStatusText.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
        }
    }

    private void showReportPanel(int reportType) {
        // If the panel already exists under its tag it is shown again instead of being added a
        // second time.
        if (reportType == 5) {
            NavigationReportFragment reportPanelFragment = new NavigationReportFragment();

            Fragment existingFragment = getSupportFragmentManager().findFragmentByTag("LanraToPanelFragment");
            if (existingFragment == null) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(AnimIds.enter, AnimIds.exit, AnimIds.enter, AnimIds.exit).add(ResourceIds.reportPanelContainer, reportPanelFragment, "LanraToPanelFragment").addToBackStack("LanraToPanelFragment").commit();
            } else {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(AnimIds.enter, AnimIds.exit, AnimIds.enter, AnimIds.exit).show(existingFragment).commit();
            }
        }
    }

    /**
     * Does nothing while finishing. A non-resolvable failure falls back to the system settings
     * screen; a resolvable one starts the Play services dialog, and a failure to send it is only
     * logged.
     */
    private void handleLocationResolution(int requestCode, Exception exception) {
        if (isFinishing()) {
            return;
        }
        if (!(exception instanceof ResolvableApiException)) {
            Timber.e(exception);
            openLocationSettings(RC_LOCATION_SETTINGS_REQUEST_CODE);
            return;
        }
        ResolvableApiException apiException = (ResolvableApiException) exception;
        try {
            apiException.startResolutionForResult(this, requestCode);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            Timber.e(e);
        }
    }

    /**
     * Only a SUCCESS result counts as available.
     */
    private boolean isPlayServicesAvailable() {
        return GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this)
                == ConnectionResult.SUCCESS;
    }

    private void requestLocationSettings(int requestCode) {
        // Only failures are handled. When the settings check succeeds, nothing further is done.
        requestLocationSettingsTask().addOnFailureListener(this, exception -> handleLocationResolution(requestCode, exception));
    }

    private Task<LocationSettingsResponse> requestLocationSettingsTask() {
        // A high-accuracy request, so the check asks for the precise location settings guidance
        // needs.
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        SettingsClient client = LocationServices.getSettingsClient(this);
        return client.checkLocationSettings(builder.build());
    }

    /**
     * A device without a location settings screen only produces a log entry.
     */
    private void openLocationSettings(int requestCode) {
        try {
            Intent locationSettings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(locationSettings, requestCode);
        } catch (ActivityNotFoundException exception) {
            Timber.e(exception);
        }
    }

    /**
     * Fills the info text with the pair's second value before its first and switches the panel
     * from loading to text. Updates that arrive while the dialog is closed are dropped.
     */
    private void updateTimeText(ValuePair<String, String> data) {
        if (addStopDialog == null || !addStopDialog.isShowing()) {
            return;
        }
        String timeInfo = String.format("زمان رسیدن: %s | فاصله: %s", data.second, data.first);
        timeText.setText(timeInfo);
        setStopPanelVisible(false);
    }

    /**
     * Shows the title in the info text and resets the status hint, again only while the dialog is
     * showing.
     */
    private void updateAddStopTitle(String title) {
        if (addStopDialog == null || !addStopDialog.isShowing()) {
            return;
        }
        setStopPanelVisible(false);
        timeText.setText(title);
        stopStatusText.setText(getString(StringRes.addStopHint));
    }

    /**
     * Builds a fresh core and start configuration for each route. currentRoute is set before
     * configureNavigationStart because that method reads its tags. A null snapshot setting counts
     * as disabled. The core is built only after configureNavigationStart has set its options.
     */
    private void updateRouteFromCore(DirectionsRoute route) {
        NavigationCore.Builder coreBuilder = NavigationCore.builder();
        coreBuilder.setHttpClient(okHttpClient);
        NavigationStartConfig.Builder startConfigBuilder = NavigationStartConfig.builder();
        currentRoute = route;
        startConfigBuilder.setActivity(this);
        Boolean snapshotEnabled = (Boolean) settingsStore.getSettings().get("KEY_IS_SNAPSHOTS_ENABLED");
        if (snapshotEnabled != null && snapshotEnabled) {
            startConfigBuilder.setSnapshotProvider(previewStepViewModel::saveSnapshot);
        }
        startConfigBuilder.setHistoryActor(navigationHistoryActor);
        startConfigBuilder.setRoute(currentRoute);
        if (initialDistance.doubleValue() == 0.0) {
            initialDistance = currentRoute.distance();
        }
        configureNavigationStart(startConfigBuilder, coreBuilder);
        startConfigBuilder.setNavigationCore(coreBuilder.build());
        binding.sheet.startNavigation(startConfigBuilder.build());
        // Sensor capture restarts with the selected route id and the current GNSS integrity state
        // for each route handed to the sheet.
        navSensorCapture.startNavigation(routeOriginProvider.getSelectedRouteId(), route, gnssIntegrityStore.getState());
    }

    private CarNavigationHost createCarNavigationHost() {
        // The car configuration is attached only when the car extender resource flag is set;
        // otherwise the host gets null.
        CarNavigationConfig config = getResources().getBoolean(FlagIds.carExtenderEnabled)
                ? buildCarNavigationConfig()
                : null;
        return new CarNavigationHost(getApplicationContext(),
                createNavigationIntent(),
                config,
                appStore);
    }

    private CarNavigationConfig buildCarNavigationConfig() {
        return new CarNavigationConfig.Builder()
                .setPendingIntent(createCarIntent())
                .build();
    }

    /**
     * One-shot pending intent that reopens this activity from the car host.
     */
    private PendingIntent createNavigationIntent() {
        return PendingIntent.getActivity(this, 0, new Intent(this, NavigationActivity.class),
                CollectionUtils.withPlatformFlags(PendingIntent.FLAG_ONE_SHOT));
    }

    private PendingIntent createCarIntent() {
        Intent intent = new Intent(this, BaladCarAppService.class);
        return PendingIntentFactory.create(getApplicationContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void configureNavigationStart(NavigationStartConfig.Builder startBuilder, NavigationCore.Builder coreBuilder) {

        // A replay log path in the intent makes navigation use recorded locations.
        String locationLogFilePath = getIntent().getStringExtra("INTENT_EXTRA_LOCATION_LOG_TO_REPLAY");
        if (locationLogFilePath != null) {
            startBuilder.setLocationRecords(LocationTrace.load(this, locationLogFilePath));
        }
        VoiceConfigEntity selectedVoiceConfig = appConfigStore.getVoiceConfig();
        Timber.d("selectedVoiceConfig: %s", selectedVoiceConfig);
        // The offline speech presenter is created only when the selected voice has a file path.
        // applyVoiceConfig depends on it existing.
        if (selectedVoiceConfig != null && selectedVoiceConfig.getFilePath() != null) {
            offlineSpeechPresenter = new OfflineSpeechPresenter(new SyncOfflineSpeechLoader(selectedVoiceConfig.getFilePath()));
            startBuilder.setOfflineSpeechPresenter(offlineSpeechPresenter);
            startBuilder.setMachineVoice(selectedVoiceConfig.getType() == VoiceConfigEntity.VoiceType.MACHINE);
        }
        startBuilder
                .setVoiceEnabled((ActivityUtils.isEnabled() && Boolean.TRUE.equals(previewStepViewModel.isRouteActive())) || appStore.getState().getHasAutoDriveSessions())
                .setAutoStart(true)
                .setActivity(this)
                .setNavigationListener(this)
                .setViewModel(previewStepViewModel)
                .setEventListener(this);
        Map<String, String> additionalOptions = null;
        // Route options come from the current routing data, then the previous one, else an empty
        // map. The first route tag's type, if any, is added under "tag".
        if (routeOriginProvider.getRoutingData() != null) {
            additionalOptions = routeOriginProvider.getRoutingData().getAdditionalOptions();
        } else if (routeOriginProvider.getPreviousRoutingData() != null) {
            additionalOptions = routeOriginProvider.getPreviousRoutingData().getAdditionalOptions();
        }
        if (additionalOptions == null) {
            additionalOptions = new HashMap<>();
        }
        if (currentRoute != null && currentRoute.tags() != null && !currentRoute.tags().isEmpty()) {
            additionalOptions.put("tag", currentRoute.tags().get(0).getType());
        }
        coreBuilder.setDirectionUrl(urlConfig.getDirectionUrl())
                .setCarNavigationHost(createCarNavigationHost())
                .setOfflineEnabled(ActivityUtils.isEnabled())
                .setRouteOptions(additionalOptions)
                .setRerouteEnabled(true)
                .setDirectionUrl(urlConfig.getDirectionUrl());
    }

    private void setAddStopPending(boolean pending) {
        // The dialog views are only touched once the dialog exists, because they are bound on its
        // first show. The sheet's pending indicator is shown either way.
        if (pending) {
            if (addStopDialog != null) {
                confirmButton.setEnabled(false);
                stopStatusText.setText(getString(StringRes.addStopInProgress));
            }
            binding.sheet.showAddStopPending();
        } else {
            if (addStopDialog != null) {
                confirmButton.setEnabled(true);
                stopStatusText.setText(getString(StringRes.addStopHint));
            }
        }
    }

    private void onUseLocationEngine(boolean isPreview) {
        // Restarts guidance with the routing source's current route, but only once the sheet has a
        // map view.
        if (binding.sheet.getMapView() != null) {
            updateRouteFromCore(routeOriginProvider.getDirectionsRoute());
        }
    }

    /**
     * Shows or hides the map button overlay; onStartNavigation and onNavigationStateChanged set it
     * invisible.
     */
    private void setFabVisibility(Boolean visible) {
        binding.mapView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private boolean tryAddStop(LatLng latLng, AddStopEventSource source) {
        // Refuses while a dialog is pending or the sheet is already adding a stop. Otherwise it
        // marks the point with a temporary marker, opens the dialog and centres the camera on the
        // point.
        if (addStopPending || binding.sheet.isAddStopActive()) {
            return true;
        }
        binding.sheet.showLocationMarker(latLng, "temp_stop_id");
        stopLatLng = latLng;
        showAddStopDialog(source);
        binding.sheet.getMapView().getMap().animateCamera(CameraUpdateFactory.newLatLng(stopLatLng));
        return false;
    }

    private void bindAddStopDialogViews() {
        // cancelButton doubles as the marker that the reused dialog's views are already bound. The
        // progress maximum of 7000 matches the countdown's 7000 ms, so elapsed milliseconds fill
        // the bar.
        if (cancelButton != null) {
            return;
        }
        cancelButton = addStopDialog.findViewById(ResourceIds.addStopCancelButton);
        confirmButton = addStopDialog.findViewById(ResourceIds.addStopConfirmButton);
        stopCountdownBar = addStopDialog.findViewById(ResourceIds.addStopLoading);
        stopProgressBar = addStopDialog.findViewById(ResourceIds.addStopCountdown);
        stopProgressBar.setMax(7000);
        timeText = addStopDialog.findViewById(ResourceIds.addStopInfoText);
        stopStatusText = addStopDialog.findViewById(ResourceIds.addStopStatusText);
        stopStatusText.setText(getString(StringRes.addStopHint));
    }

    /**
     * The dialog is built once and reused. Both buttons refuse while the summary sheet is
     * expanded, showing a warning and leaving the dialog open. The new-trip button changes the
     * route to the point; the add button adds it as a stop.
     */
    private void showAddStopDialog(AddStopEventSource source) {
        addStopPending = true;
        stopEventSource = source;
        if (addStopDialog == null) {
            addStopDialog = AppDialog.create(this, NavigationThemeUtils.getDialogTheme(this))
                    .withLayout(LayoutIds.dialogAddStop)
                    .withSecondaryButton(StringRes.newTrip, dialog -> {
                        if (binding.sheet.getSummaryBottomSheetState() != BottomSheetBehavior.STATE_EXPANDED) {

                            stopRouteViewModel.changeRoute(
                                    new LatLngEntity(stopLatLng.getLatitude(),
                                            stopLatLng.getLongitude(), null),
                                    NavigationAction.NEW_TRIP);

                            analyticsManager.trackNewTripStop(stopEventSource.getTitle());
                            dialog.dismiss();
                            return null;
                        }
                        showWarning(getString(StringRes.cannotAddStopNow));
                        return null;
                    })
                    .withPrimaryButton(StringRes.addAsStop, dialog -> {
                        if (binding.sheet.getSummaryBottomSheetState() != BottomSheetBehavior.STATE_EXPANDED) {

                            stopRouteViewModel.addStopToRoute(
                                    new LatLngEntity(stopLatLng.getLatitude(),
                                            stopLatLng.getLongitude(), null),
                                    null);

                            analyticsManager.trackStopReplaced(stopEventSource.getTitle());
                            dialog.dismiss();
                            return null;
                        }
                        showWarning(getString(StringRes.cannotAddStopNow));
                        return null;
                    });
            // Every dismissal goes through finishAddStop, whether it comes from a button, the
            // timeout or the user.
            addStopDialog.setOnDismissListener(this::onAddStopDismissed);
        }
        bindAddStopDialogViews();

        binding.sheet.setTempStopVisible(true);
        previewStepViewModel.setStopLocation(new LatLngEntity(stopLatLng.getLatitude(), stopLatLng.getLongitude(), null));
        addStopDialog.show();
        analyticsManager.trackStopPicker(stopEventSource.getTitle());
        setStopPanelVisible(true);
        // Once progress has reported steps, the confirm button is re-enabled even if an earlier
        // pending state disabled it.
        if (stepCount != 0 && !confirmButton.isEnabled()) {
            confirmButton.setEnabled(true);
        }
        // Ticks every 30 ms for 7 s. With 4000 ms left, progress is 7000 − 4000 = 3000. On finish
        // a still-showing dialog is dismissed and the timeout is reported.
        addStopTimer = new CountDownTimer(7000L, 30L) {
            @Override
            public void onTick(long millisUntilFinished) {
                int progress = 7000 - (int) millisUntilFinished;
                getStopProgressBar(NavigationActivity.this).setProgress(progress);
            }

            @Override
            public void onFinish() {
                if (getAddStopDialog(NavigationActivity.this).isShowing()) {
                    analyticsManager.trackStopTimeout(getAddStopSource(NavigationActivity.this).getTitle());
                    getAddStopDialog(NavigationActivity.this).dismiss();
                }
            }
        };
        addStopTimer.start();
    }

    private void onAddStopDismissed(DialogInterface dialog) {
        finishAddStop(stopEventSource);
    }

    /**
     * Clears the pending flag and removes the temporary marker, so tryAddStop accepts new stops
     * again.
     */
    private void finishAddStop(AddStopEventSource source) {
        analyticsManager.onAddStopDialogDismissed(source.getTitle());
        if (addStopTimer != null) {
            addStopTimer.cancel();
        }
        addStopPending = false;
        binding.sheet.setTempStopVisible(false);
        binding.sheet.removeTempStop("temp_stop_id");
    }

    /**
     * This manages the location dialog. If that dialog is showing, false dismisses it and true
     * leaves it as is. If it is not showing, true builds and shows a new one, and false does
     * nothing.
     */
    private void toggleAddStopDialog(boolean show) {
        if (alternativeRouteDialog != null && alternativeRouteDialog.isShowing()) {
            if (!show) {
                alternativeRouteDialog.dismiss();
            }
            return;
        }
        if (!show) {
            return;
        }
        alternativeRouteDialog = AppDialog.create(this)
                .withTitle(StringRes.locationDialogTitle)
                .withMessage(StringRes.locationDialogMessage)
                .withPrimaryButton(StringRes.locationDialogAction, dialogParam -> {
                    dialogParam.dismiss();
                    // Play services can resolve the settings in place; otherwise the system
                    // settings screen opens.
                    if (isPlayServicesAvailable()) {
                        requestLocationSettings(RC_DEVICE_LOCATION_REQUEST_CODE);
                    } else {
                        openLocationSettings(RC_LOCATION_SETTINGS_REQUEST_CODE);
                    }
                    return null;
                });
        alternativeRouteDialog.show();
    }

    /**
     * Warnings appear as 3 s error messages through the shared queue.
     */
    private void showWarning(String label) {
        warningMessageQueue.enqueue(
                new WarningMessage.TimedMessage(
                        new UiText.Raw(label),
                        ResultType.ERROR,
                        3000L
                )
        );
    }

    private void exitNavigation() {
        // Restart is suppressed first so leaving the task does not relaunch picture-in-picture.
        // The app is then restarted after every activity in the task finishes.
        navigationFeedbackSession.suppressRestart();
        navigationViewModel.stopNavigation(isChangingConfigurations());
        navigationLifecycleActor.sendNavigationEnd();
        analyticsManager.onNavigationExited();
        finishAffinity();
        restartApp();
    }

    private void backToMain() {
        // Unlike exitNavigation, this always passes false and reports the last request id before
        // leaving.
        navigationViewModel.stopNavigation(false);
        navigationLifecycleActor.sendNavigationEnd();
        previewStepViewModel.onBackToMain(requestUuid);
        analyticsManager.trackBackToMain();
        finishIfNotMain();
    }

    /**
     * Where picture-in-picture is supported the helper finishes the task (and relaunches
     * MainActivity while resumed); elsewhere the activity just finishes.
     */
    private void finishIfNotMain() {
        if (!navigationFeedbackSession.finishAndRestart(MainActivity.class)) {
            finish();
        }
    }

    private void restartApp() {
        AppRestarter.restart();
    }

    private void onNavigationStateChanged(Boolean visible) {
        // A true value hides the loading view, shows the main view, closes every dialog and hides
        // the map button; false does the reverse for the two views only.
        int loading = visible ? View.GONE : View.VISIBLE;
        int main = visible ? View.VISIBLE : View.GONE;
        binding.loadingView.setVisibility(loading);
        binding.mainView.setVisibility(main);
        if (visible) {
            dismissAllDialogs();
            binding.mapView.setVisibility(View.INVISIBLE);
            if (previewMode) {
                // In preview, the controller refreshes picture-in-picture after layout.
                binding.mainView.post(this::refreshPicInPic);
            }
        }
    }

    private void dismissAllDialogs() {
        // Dialogs that were never created stay null and are skipped.
        AppDialog[] dialogs = {alternativeRouteDialog, exitDialog, addStopDialog, removeStopDialog};
        for (AppDialog dialog : Arrays.asList(dialogs)) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    private void exitApp() {
        // The task is removed first when CollectionUtils allows it, and the process is then killed
        // either way.
        if (CollectionUtils.shouldRemoveTask(this)) {
            finishAndRemoveTask();
        }
        ProcessKiller.kill(this);
    }

    /**
     * A new dialog is built on each request. It dismisses itself before applying the remove action
     * with no location, then clears the summary.
     */
    private void showRemoveStopDialog() {
        removeStopDialog = AppDialog.create(this, NavigationThemeUtils.getDialogTheme(this))
                .withTitle(StringRes.removeStopTitle)
                .withMessage(StringRes.removeStopMessage)
                .withCancelText(StringRes.removeStopCancel)
                .withPrimaryButton(StringRes.removeStop, dialog -> {
                    analyticsManager.trackRemoveStop();
                    dialog.dismiss();
                    previewStepViewModel.applyStopAction(null,
                            NavigationAction.REMOVE_STOP);
                    binding.sheet.clearSummary();
                    return null;
                });
        removeStopDialog.show();
    }

    private void showExitConfirmation() {
        // Offers exit with app restart or a return to the main screen; each choice dismisses the
        // dialog first.
        exitDialog = AppDialog.create(this, NavigationThemeUtils.getDialogTheme(this))
                .withTitle(StringRes.exitTitle)
                .withMessage(StringRes.exitMessage)
                .withSecondaryButton(StringRes.exitApp, dialog -> {
                    dialog.dismiss();
                    exitFromDialog(NavigationActivity.this);
                    return null;
                })
                .withPrimaryButton(StringRes.backToMain, dialog -> {
                    dialog.dismiss();
                    backToMainFromDialog(NavigationActivity.this);
                    return null;
                });
        exitDialog.show();
    }
}
