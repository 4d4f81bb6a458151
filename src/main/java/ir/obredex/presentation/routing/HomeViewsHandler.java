/*
 * Connects the routing map screen's views to its view model and to the map. The constructor binds
 * the views and registers one lifecycle-bound observer per view model stream, and each observer
 * redraws views, shows dialogs, moves the camera or launches activities. In the other direction,
 * camera moves, map events, long presses, bottom-tab picks and button clicks are forwarded to the
 * view model, the region tracker and the route refresher. Shared state is the snapshot
 * subscription in routeDisposable, the camera-stream subscriptions in disposables, the lazily
 * inflated tooltip and the isRouteActive flag written by the map-event stream. clearSubscriptions
 * cancels what subscribeToMap and requestMapSnapshot started.
 */
package ir.obredex.presentation.routing;

import D9.DialogFactory;

import E9.GeoConverters;

import J4.PickLocationController;

import N2.RxSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.disposables.Disposable;

import O7.LocationViewModel;

import R8.MapEvent;

import R8.MapStreams;

import T7.RegionTracker;

import X1.GeoUtils;

import Z6.RouteRefresher;

import Z7.RoutePlanner;

import a8.CameraCommand;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Projection;

import d8.MainBottomSheetViewModel;

import f8.MapViewController;

import ha.KeyboardUtils;

import io.github.florent37.shapeofview.shapes.BubbleView;
import io.reactivex.SingleObserver;

import ir.obredex.R;
import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.boom.view.BoomCompassView;
import ir.obredex.boom.view.BoomFloatingActionButton;
import ir.obredex.domain.entity.GeometryCameraPosition;
import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.RoutingPointEntity;
import ir.obredex.presentation.airpollution.AirPollutionView;
import ir.obredex.presentation.feedback.ObvoToActivity;
import ir.obredex.presentation.home.MapScaleView;
import ir.obredex.presentation.routing.feedback.RouteFeedbackFragment;
import ir.obredex.publictransport.walk.WalkNavigationBottomView;

import kotlin.Unit;

import jb.LogUtils;

import java.util.concurrent.TimeUnit;

import p3.MaterialDialog;

import r5.DebugState;

import app.data.repository.NavigationRepositories;

import com.google.android.material.snackbar.Snackbar;

import t5.ErrorLogger;

import u3.ToastHelper;

import kotlin.jvm.functions.Function1;

import w3.StringUtils;

public class HomeViewsHandler {

    private final RegionTracker regionTracker;
    private final RouteRefresher routeRefresher;
    private final RoutingViewModel viewModel;
    private final LocationViewModel locationViewModel;


    /**
     * Set to true on each MapEvent.Moving and to false on each MapEvent.Idle in onMapStateChanged.
     * updateMapScale reads it to leave the scale bar alone while the map is still moving.
     */
    boolean isRouteActive = false;

    /**
     * Static accessors that reach private members through a handler reference. The anonymous
     * SingleObserver in requestMapSnapshot uses two of them.
     */
    static void finishLoadingFor(HomeViewsHandler handler) {
        handler.finishLoading();
    }

    static ErrorLogger getErrorLogger(HomeViewsHandler handler) {
        return handler.errorLogger;
    }

    static BubbleView getPickLocationTooltip(HomeViewsHandler handler) {
        return handler.getTooltipView();
    }

    static void setRouteDisposable(HomeViewsHandler handler, Disposable d) {
        handler.routeDisposable = d;
    }

    static RoutingViewModel getViewModel(HomeViewsHandler handler) {
        return handler.viewModel;
    }

    /**
     * Every map call in this class goes through this instance. The onCompassClicked and
     * onRecenterButtonClicked handlers guard against it being null.
     */
    private MapboxMap mapboxMap;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigation;
    private MapViewController mapView;

    @BindView(R.id.pick_location_tooltip_container)
    ViewStub stubPickLocationTooltip;
    /**
     * Holds the view inflated from stubPickLocationTooltip. It stays null until getTooltipView
     * first runs, because a ViewStub can be inflated only once.
     */
    private BubbleView pickLocationTooltip;
    @BindView(R.id.appToolbar)
    AppToolbar appToolbar;

    @BindView(R.id.btnGo)
    Button btnGoNavigation;

    @BindView(R.id.live_location_fab)
    ExtendedFloatingActionButton btnLiveLocation;

    @BindView(R.id.fab_close)
    View fabClose;

    @BindView(R.id.fab_compass)
    BoomCompassView fabCompass;

    @BindView(R.id.fab_recenter)
    BoomFloatingActionButton fabRecenter;
    @BindView(R.id.fab_layers)
    BoomFloatingActionButton fabLayers;

    @BindView(R.id.set_my_location_as_origin)
    View setMyLocationAsOrigin;

    @BindView(R.id.pin_shadow)
    View pinShadow;

    @BindView(R.id.pin)
    ImageView pin;

    @BindView(R.id.btnOverview)
    Button overviewButton;

    @BindView(R.id.btnPickLocation)
    Button pickLocationButton;
    @BindView(R.id.lpvLoading)
    ProgressBar loadingView;

    @BindView(R.id.walk_navigation_bottom_view)
    WalkNavigationBottomView walkNavigationBottomView;
    @BindView(R.id.scaleView)
    MapScaleView mapScaleView;

    @BindView(R.id.air_pollution_view)
    AirPollutionView airPollutionView;

    @BindView(R.id.tvDebugOverlay)
    TextView tvDebugOverlay;

    private AppCompatActivity activity;

    private ErrorLogger errorLogger;

    private final MainBottomSheetViewModel navigationStateManager;

    NavigationRepositories analytics;

    private RoutePlanner routePlanner;

    private PickLocationController pickLocationController;

    /**
     * Holds the in-flight snapshot subscription, which is set in onSubscribe. onRoutingReset and
     * clearSubscriptions dispose it when it is not already disposed.
     */
    private Disposable routeDisposable = null;
    /**
     * Collects the three map-stream subscriptions made by subscribeToMap. clearSubscriptions calls
     * clear rather than dispose, so the container stays usable if subscribeToMap is called again.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Kept as fields so that each LiveData registration in the constructor refers to one stable
     * observer instance.
     */
    private final Observer<Boolean> loadingObserver =
            isVisible -> setLoadingVisible(isVisible);
    private final Observer<RoutingViewModel.UiState> uiStateObserver =
            this::bindUiState;

    public HomeViewsHandler(AppCompatActivity activity,
                            RoutingViewModel viewModel,
                            LocationViewModel locationViewModel,
                            View rootView,
                            MapboxMap mapboxMap,
                            PickLocationController pickLocationController,
                            MapViewController mapView,
                            RoutePlanner routePlanner,
                            ErrorLogger errorLogger,
                            RegionTracker regionTracker,
                            RouteRefresher routeRefresher,
                            NavigationRepositories analytics,
                            MainBottomSheetViewModel navigationStateManager) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.mapboxMap = mapboxMap;
        this.mapView = mapView;
        this.routePlanner = routePlanner;
        this.errorLogger = errorLogger;
        this.regionTracker = regionTracker;
        this.routeRefresher = routeRefresher;
        this.analytics = analytics;
        this.navigationStateManager = navigationStateManager;

        this.locationViewModel = locationViewModel;

        // Binding must happen before any observer is registered below, because those callbacks
        // write to the bound views and could otherwise hit unset fields.
        ButterKnife.bind(this, rootView);

        // loadData runs on a new plain thread, so the constructor does not wait for it. Results
        // are expected to come back through the observed streams.
        new Thread(viewModel::loadData).start();

        viewModel.loading.observe(activity, loadingObserver);
        viewModel.uiState.observe(activity, uiStateObserver);
        viewModel.bottomNavVisible.observe(activity, this::updateBottomNavVisibility);
        viewModel.bottomNavBadge.observe(activity, this::updateBottomNavBadge);
        viewModel.rateDialog.observe(activity, unit -> showRateDialog(unit));
        viewModel.selectedTab.observe(activity, this::selectBottomTab);
        viewModel.cameraPosition.observe(activity, this::moveCameraToPosition);
        viewModel.confirmDialog.observe(activity, this::showConfirmDialog);
        // Tracking starts before locationUpdates is observed. Each fix is then pushed into the
        // map's location component after a one-second delay by scheduleLocationUpdate.
        locationViewModel.startLocationTracking();
        locationViewModel.locationUpdates.observe(activity, this::scheduleLocationUpdate);

        this.pickLocationController = pickLocationController;
        appToolbar.setOnRightButtonClickListener(v -> goBack(activity, v));
        viewModel.rotateEnabled.observe(activity, rotate -> setRotateEnabled(rotate));
        viewModel.mapScaleEnabled.observe(activity, visible -> updateMapScale(visible));
        viewModel.recenterIcon.observe(activity, enabled -> updateRecenterIcon(enabled));
        viewModel.routeFeedback.observe(activity, toggle -> showRouteFeedback(toggle));
        viewModel.ratingRequested.observe(activity, request -> openRatingIfRequested(request));
        viewModel.compassReset.observe(activity,
                reset -> resetCompass(reset));

        // Each of these streams opens the DialogFactory fragment with the matching code. The
        // emitted value is ignored.
        viewModel.fragment1005.observe(activity, unit -> showFragment1005(unit));
        viewModel.fragment1006.observe(activity, unit -> showFragment1006(unit));
        viewModel.fragment1007.observe(activity, unit -> showFragment1007(unit));
        viewModel.fragment1012.observe(activity, unit -> showFragment1012(unit));
        viewModel.fragment1013.observe(activity, unit -> showFragment1013(unit));
        viewModel.fragment1014.observe(activity, unit -> showFragment1014(unit));
        viewModel.routingReset.observe(activity, cancel -> onRoutingReset(cancel));
        viewModel.cameraTargetLatLng.observe(activity,
                this::moveCameraToLatLng
        );
        viewModel.snapshotRequest.observe(activity, this::requestMapSnapshot);
        viewModel.feedbackRequested.observe(activity, this::startObvoTo);
        viewModel.longToast.observe(activity, this::showLongToast);
        viewModel.exitRequested.observe(activity, exit -> onExitRequested(exit));
        viewModel.toolbarMessage.observe(activity, this::showToolbarMessage);
        viewModel.shortToast.observe(activity, this::showShortToast);
        viewModel.entityRequested.observe(activity, this::animateToEntity);
        viewModel.externalUrl.observe(activity, this::showExternalUrl);
        mapboxMap.getUiSettings().setTiltGesturesEnabled(false);
        mapboxMap.getUiSettings().setAttributionEnabled(false);
        mapboxMap.getUiSettings().setLogoEnabled(false);

        setupCameraListeners();
        setupBottomNavigation();

        // The listener returns false, so the long press is not consumed and other long-click
        // listeners on the map still receive it.
        mapboxMap.addOnMapLongClickListener(
                latLng -> {
                    viewModel.onMapLongPress(latLng);
                    return false;
                });
        // The camera and map-event streams start here, so one handler owns a single set of these
        // subscriptions until clearSubscriptions runs.
        subscribeToMap();

        // The state overlay and its observer exist only in debug builds. In other builds
        // tvDebugOverlay keeps its layout visibility and is never written.
        if (KeyboardUtils.isDebugBuild()) {
            tvDebugOverlay.setVisibility(View.VISIBLE);
            viewModel.debugState.observe(activity, this::showDebugState);
        }

        // Bottom-sheet state changes are copied into the routing view model, so onSameTabSelected
        // and the view model see the same state value.
        navigationStateManager.getNavigationState().observe(activity, (newState) -> {
            viewModel.setNavigationState(newState);
        });
    }

    private void showDebugState(DebugState debugState) {
        tvDebugOverlay.setText("state: " + debugState.getState());
        LogUtils.debug("currentState: %s", debugState.getState());
    }

    /**
     * North and the compass angle are always reset. The compass button is hidden only when the
     * flag is true, and false leaves it showing at 0 degrees.
     */
    private void resetCompass(Boolean reset) {
        mapboxMap.resetNorth();
        fabCompass.update(0f);
        if (reset) {
            fabCompass.hide();
        }
    }

    /**
     * Opens the app's listing in a store app with an edit intent pinned to that store's package.
     * If no activity can handle it, the helper falls back to a browser view of a web listing. The
     * "web" label is passed through to the analytics call.
     */
    private void openRatingStore() {
        Intent marketIntent =
                new Intent(Intent.ACTION_EDIT)
                        .setData(Uri.parse("bazaar://details?id=ir.obredex"))
                        .setPackage("com.farsitel.bazaar");
        startActivityWithFallback("web", marketIntent, new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://play.google.com/store/apps/details?id=com.baladmaps")));
    }

    /**
     * setupBottomNavigation runs again from selectBottomTab to re-attach the listener after a
     * programmatic tab change.
     */
    private void setupBottomNavigation() {
        // Handle bottom navigation.
        StringUtils.disableShiftMode(bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(this::onBottomNavItemSelected);
    }


    private void setupCameraListeners() {
        // Handle map compass.
        mapboxMap.getUiSettings().setCompassEnabled(false);
        mapboxMap.addOnCameraMoveListener(this::onCameraBearingChanged);
    }

    private void showRateDialog(Unit unit) {
        // The view model is told before the dialog appears, not when the user answers it. The
        // positive button dismisses the dialog first and then launches the store.
        viewModel.onRateDialogShown();
        MaterialDialog.create(activity)
                .setTitle(R.string.rate_app_dialog_title)
                .setContent(R.string.rate_app_dialog_content)
                .setPositiveButton(R.string.rate_in_bazaar,
                        dialog -> {
                            dialog.dismiss();
                            openRatingStore();
                            return Unit.INSTANCE;
                        })
                .show();
    }

    /**
     * Visibility changes only when the target differs from the current state. Example: an
     * INVISIBLE bar with visible=true becomes VISIBLE, and with visible=false it becomes GONE.
     */
    private void updateBottomNavVisibility(Boolean visible) {
        if (bottomNavigation.getVisibility() != View.VISIBLE && visible) {
            bottomNavigation.setVisibility(View.VISIBLE);
        } else if (bottomNavigation.getVisibility() != View.GONE && !visible) {
            bottomNavigation.setVisibility(View.GONE);

        }
    }

    /**
     * getOrCreateBadge does nothing new if the badge already exists, so repeated true values keep
     * a single badge. Removal is attempted only when a badge is present.
     */
    private void updateBottomNavBadge(Boolean visible) {
        if (visible) {
            bottomNavigation.getOrCreateBadge(R.id.action_saved_places);
        } else if (bottomNavigation.getBadge(R.id.action_saved_places) != null) {
            bottomNavigation.removeBadge(R.id.action_saved_places);
        }
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }


    /**
     * The flag value is not read, so any emission shows the dialog. Its only button dismisses the
     * dialog and reports onAlternateAction.
     */
    private void showConfirmDialog(Boolean visible) {
        MaterialDialog.create(activity)
                .setTitle(R.string.edit_existing_place)
                .setContent(R.string.share_existing_place_info)
                .setPositiveButton(R.string.end_button, new Function1<MaterialDialog, Unit>() {
                    @Override
                    public Unit invoke(MaterialDialog dialog) {
                        dialog.dismiss();
                        viewModel.onAlternateAction();
                        return null;
                    }
                })
                .show();
    }

    private void showLongToast(String str) {
        ToastHelper.show(activity, str, true, 1);
    }

    /**
     * The positive button reports onPrimaryAction and the negative button reports
     * onAlternateAction. Each dismisses the dialog first. A dialog closed any other way reports
     * nothing.
     */
    private void showExitDialog() {
        MaterialDialog.create(activity)
                .setTitle(R.string.exit_dialog_title)
                .setContent(R.string.exit_dialog_content)
                .setPositiveButton(R.string.exit_dialog_positive_button,
                        dialog -> {
                            dialog.dismiss();
                            viewModel.onPrimaryAction();
                            return null;
                        })
                .setNegativeButton(R.string.exit_dialog_negative_button,
                        dialog -> {
                            dialog.dismiss();
                            viewModel.onAlternateAction();
                            return null;
                        })
                .show();
    }


    /**
     * Creates the dialog fragment registered under this code and shows it with an empty tag. The
     * emitted value is not read.
     */
    private void showFragment1012(Boolean unused) {
        DialogFactory.fragments
                .create(1012)
                .show(activity.getSupportFragmentManager(), "");
    }


    private void showFragment1013(Boolean unused) {
        DialogFactory.fragments
                .create(1013)
                .show(activity.getSupportFragmentManager(), "");
    }

    private void showFragment1014(Boolean unused) {
        DialogFactory.fragments
                .create(1014)
                .show(activity.getSupportFragmentManager(), "");
    }


    private void showFragment1005(Boolean unused) {
        DialogFactory.fragments
                .create(1005)
                .show(activity.getSupportFragmentManager(), "");
    }

    private void showFragment1006(Boolean unused) {
        DialogFactory.fragments
                .create(1006)
                .show(activity.getSupportFragmentManager(), "");
    }


    private void showFragment1007(Boolean unused) {
        DialogFactory.fragments
                .create(1007)
                .show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Fixed 1500 ms animation. It is used for the bounds-fitting update posted by
     * moveCameraToPosition.
     */
    private void animateCameraUpdate(CameraUpdate cameraUpdate) {
        mapboxMap.animateCamera(cameraUpdate, 1500);
    }

    private void animateToEntity(LatLngEntity latLng) {
        float[] distanceInMeter = new float[1];
        Location.distanceBetween(latLng.getLatitude(), latLng.getLongitude(),
                mapboxMap.getCameraPosition().target.getLatitude(), mapboxMap.getCameraPosition().target.getLongitude(), distanceInMeter);
        // The target comes from the entity through GeoConverters and the zoom is fixed at 16.5.
        // The animation uses the map's default duration, unlike the timed calls elsewhere in this
        // class.
        CameraPosition.Builder builder = new CameraPosition.Builder();
        builder.target(GeoConverters.toLatLng(latLng));

        builder.zoom(16.5);

        CameraPosition position = builder.build();
        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
    }

    /**
     * A null command or a null position is ignored. Position types other than the two handled here
     * are also ignored.
     */
    private void moveCameraToPosition(CameraCommand cameraCommand) {
        if (cameraCommand == null || cameraCommand.getPosition() == null) {
            return;
        }
        if (cameraCommand.getPosition() instanceof ir.obredex.domain.entity.CameraPosition) {
            ir.obredex.domain.entity.CameraPosition position =
                    (ir.obredex.domain.entity.CameraPosition) cameraCommand.getPosition();
            // Points are shown with tilt and bearing forced to 0 and with the padding from the
            // command. The move is posted 200 ms later on a new Handler, which needs a Looper on
            // the calling thread.
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(position.getLatitude(), position.getLongitude()))
                    .zoom(position.getZoom())
                    .padding(position.getPaddingLeft(),
                            position.getPaddingTop(),
                            position.getPaddingRight(),
                            position.getPaddingBottom())
                    .tilt(0)
                    .bearing(0)
                    .build();
            (new Handler()).postDelayed(() -> moveCameraToPosition(cameraCommand, cameraPosition), 200);
        } else if (cameraCommand.getPosition() instanceof GeometryCameraPosition) {
            try {

                // The geometry is fitted to the screen with large side padding, app-bar padding on
                // top and bottom padding from dimension resources. The try covers only building
                // the update. The posted animation runs later, outside it.
                LatLngBounds latLngBounds = GeoConverters.toLatLngBounds(((GeometryCameraPosition) cameraCommand.getPosition()).getGeometry());
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(latLngBounds, activity.getResources().getDimensionPixelSize(R.dimen.padding_large), activity.getResources().getDimensionPixelSize(R.dimen.padding_appbar), activity.getResources().getDimensionPixelSize(R.dimen.padding_large), activity.getResources().getDimensionPixelSize(R.dimen.padding_bottom));
                (new Handler()).postDelayed(() -> animateCameraUpdate(cu), 200);
            } catch (Exception e) {
                errorLogger.report(e);
            }
        }
    }

    /**
     * The command's instant flag picks between a jump with setCameraPosition and a 1000 ms
     * animation.
     */
    private void moveCameraToPosition(CameraCommand cameraCommand, CameraPosition position) {
        if (cameraCommand.isInstant())
            mapboxMap.setCameraPosition(position);
        else
            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 1000);
    }

    private void startObvoTo(Void unused) {

        activity.startActivity(new Intent(activity,
                ObvoToActivity.class));
    }


    private void handleCameraPosition(CameraPosition cp) {
        viewModel.onCameraMoved(cp.target);
    }

    private void handleCameraTarget() {
        viewModel.onCameraTargetChanged(mapboxMap.getCameraPosition().target);
    }

    private void handleLatLng(LatLng latLng) {
        viewModel.onLatLngSelected(latLng);
    }

    /**
     * Builds a position at the target with the current zoom and passes its target to
     * viewModel.onCameraMoved. No camera call is made here.
     */
    private void moveCameraToLatLng(LatLng latLng) {
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(latLng)
                .zoom(mapboxMap.getCameraPosition().zoom)
                .build();
        handleCameraPosition(cameraPosition);
    }

    private void showExternalUrl(String url) {
        KeyboardUtils.openUrl(activity, url);
    }

    private void showShortToast(String msg) {
        ToastHelper.showShort(activity, msg);
    }

    /**
     * Each fix is applied one second after it arrives, and each fix gets its own posted runnable.
     * Three fixes within a second therefore produce three delayed updates in arrival order.
     */
    private void scheduleLocationUpdate(Location location) {
        new Handler().postDelayed(() -> forceLocation(location), 1000);
    }

    /**
     * Opens the store only when the emitted value is true.
     */
    private void openRatingIfRequested(Boolean unused) {
        if (unused) {
            openRatingStore();
        }
    }

    /**
     * The stub is inflated on first use and the result is cached, because inflating the same
     * ViewStub a second time would fail. The close button is wired to hideTooltip once, at
     * inflation.
     */
    private BubbleView getTooltipView() {
        if (pickLocationTooltip == null) {
            pickLocationTooltip = (BubbleView) stubPickLocationTooltip.inflate();
            pickLocationTooltip.findViewById(R.id.btnCloseTooltip).setOnClickListener(this::onTooltipClicked);
        }
        return pickLocationTooltip;
    }

    /**
     * A fresh feedback fragment is created for each true emission. False does nothing and does not
     * dismiss a fragment that is already showing.
     */
    private void showRouteFeedback(boolean show) {
        if (show) {
            RouteFeedbackFragment routeFeedbackFragment = RouteFeedbackFragment.newInstance();
            routeFeedbackFragment.show(activity.getSupportFragmentManager(), routeFeedbackFragment.getTag());
        }
    }

    /**
     * Undoes showRouteLoading: it hides the progress bar and re-enables the overview button.
     * hideLoading alone leaves the button state as it is.
     */
    private void finishLoading() {
        hideLoading();
        overviewButton.setEnabled(true);
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * When the sheet state equals 3, reselecting the routes tab collapses the sheet. Any other
     * value, or null, is reported to the view model as a tab reselect.
     */
    private void onSameTabSelected() {
        Integer state = navigationStateManager.getNavigationState().getValue();
        if (state != null && state == 3) {
            navigationStateManager.collapseSheet();
        } else {
            viewModel.onBottomTabReselected();
        }
    }

    /**
     * The zoom is read once and reused, so the success and error paths report the same request and
     * zoom values. Each attempt times out after 3 s, and retry(2) allows two resubscriptions, so
     * the worst case is three attempts of about 9 s in total. Both outcomes call finishLoading,
     * and an error reports a null bitmap so that the view model still receives a result.
     */
    private void requestMapSnapshot(LatLng request) {
        showRouteLoading();
        final double zoom = mapboxMap.getCameraPosition().zoom;
        CameraPosition cameraPosition =
                new CameraPosition.Builder().target(request).zoom(zoom).build();
        MapStreams.takeSnapshot(mapboxMap, activity, cameraPosition).timeout(3, TimeUnit.SECONDS)
                .subscribeOn(RxSchedulers.get())
                .observeOn(RxSchedulers.get())
                .retry(2)
                .subscribe(
                        new SingleObserver<Bitmap>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                // retry subscribes the observer once, so this single Disposable
                                // cancels the whole chain, including any pending retries.
                                setRouteDisposable(HomeViewsHandler.this, d);
                            }

                            @Override
                            public void onSuccess(@NonNull Bitmap bitmap) {
                                finishLoading();
                                viewModel.onSnapshotReady(request,
                                        zoom,
                                        bitmap);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                getErrorLogger(HomeViewsHandler.this).report(e);
                                finishLoading();
                                viewModel.onSnapshotReady(request,
                                        zoom,
                                        null);
                            }
                        });
    }

    private void showToolbarMessage(Void unused) {
        // Duration 0 is Snackbar.LENGTH_LONG. The text comes from the resource set afterwards, not
        // from the empty string.
        Snackbar.make(appToolbar, "", 0)
                .setText(R.string.location_permission_removed_message)
                .show();
    }

    private void onExitRequested(Boolean unused) {
        showExitDialog();
    }

    /**
     * After disposal the snapshot observer receives no further callbacks, so finishLoading here is
     * what clears the loading view and re-enables overview.
     */
    private void onRoutingReset(Boolean unused) {
        if (routeDisposable != null && !routeDisposable.isDisposed()) {
            routeDisposable.dispose();
        }
        finishLoading();
    }

    /**
     * Every emission rewrites every view it covers, so the screen always reflects the whole latest
     * state and not a partial diff.
     */
    private void bindUiState(RoutingViewModel.UiState state) {
        overviewButton.setVisibility(state.overviewVisible() ? View.VISIBLE : View.GONE);
        pinShadow.setVisibility(state.pinVisible() ? View.VISIBLE : View.GONE);
        pin.setVisibility(state.pinVisible() ? View.VISIBLE : View.GONE);
        pin.setImageResource(state.pinImageRes());
        pickLocationButton.setVisibility(state.pickLocationVisible() ? View.VISIBLE : View.GONE);
        pickLocationButton.setText(state.pickLocationText());
        overviewButton.setEnabled(state.overviewEnabled());
        appToolbar.setTitle(state.toolbarTitle());
        setMyLocationAsOrigin.setVisibility(state.setMyLocationVisible() ? View.VISIBLE : View.GONE);
        if (state.recenterVisible()) {
            fabRecenter.show();
        } else {
            fabRecenter.hide();
        }
        if (state.layersVisible()) {
            fabLayers.show();
        } else {
            fabLayers.hide();
        }
        StringUtils.setTitleText(appToolbar, state.toolbarSubtitle());
        fabClose.setVisibility(state.closeVisible() ? View.VISIBLE : View.GONE);
        fabCompass.setPermittedToShow(state.compassPermitted());
        // Showing the tooltip resets alpha to 1 because hideTooltip leaves it faded to 0. Hiding
        // touches the tooltip only if it was already inflated, so the stub is never inflated just
        // to be hidden.
        if (state.tooltipVisible()) {
            getTooltipView().setAlpha(1f);
            getTooltipView().setVisibility(View.VISIBLE);
        } else if (pickLocationTooltip != null) {
            getTooltipView().setVisibility(View.GONE);
        }
        if (state.goNavigationVisible()) {
            btnGoNavigation.setVisibility(View.VISIBLE);
        } else {
            btnGoNavigation.setVisibility(View.GONE);
        }
        if (state.airPollutionVisible()) {
            airPollutionView.show();
        } else {
            airPollutionView.hide();
        }
        if (state.walkNavigationVisible()) {
            walkNavigationBottomView.setVisibility(View.VISIBLE);
        } else {
            walkNavigationBottomView.setVisibility(View.GONE);
        }
    }

    private void setLoadingVisible(Boolean loading) {
        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    private static void goBack(AppCompatActivity activity, View unU) {
        activity.onBackPressed();
    }

    /**
     * When rotation is disabled the map is also turned back to north, because no rotate gesture
     * would remain to undo an existing bearing.
     */
    private void setRotateEnabled(boolean enabled) {
        mapboxMap.getUiSettings().setRotateGesturesEnabled(enabled);
        fabCompass.setEnabledInSettings(enabled);
        if (!enabled) {
            mapboxMap.resetNorth();
        }
    }

    private void forceLocation(Location location) {
        mapboxMap.getLocationComponent().forceLocationUpdate(location);
    }

    /**
     * True always shows the scale bar. False calls setHidden(false) only while no Moving event is
     * in progress. During movement onMapStateChanged controls visibility instead.
     */
    private void updateMapScale(boolean lock) {
        if (lock)
            mapScaleView.show();
        else if (!isRouteActive) {
            mapScaleView.setHidden(false);
        }
    }


    private void updateRecenterIcon(Boolean following) {
        fabRecenter.setImageResource(following ?
                R.drawable.ic_my_location_24dp :
                R.drawable.ic_navigation_24dp);
    }

    private void onTooltipClicked(View unusedView) {
        hideTooltip();
    }

    /**
     * Converts a vertical line of getMeasureLineHeight pixels, centered on the map's vertical
     * middle at the measure-line margin, into a ground distance in meters. Example: with a 100 px
     * line on a 1000 px tall map, centerY is 500, so the ends are at 450 and 550 px, and the km
     * distance between them is multiplied by 1000.
     */
    private void updateScaleBar() {
        Projection projection = mapboxMap.getProjection();
        float preferredDistanceInPixels = mapScaleView.getMeasureLineHeight();
        float x = mapScaleView.getMeasureLineMargin();
        float centerY = (float) (mapboxMap.getHeight() / 2);
        float start = centerY - preferredDistanceInPixels / 2;
        LatLng startLatLng = projection.fromScreenLocation(new PointF(x, start));
        Point startPoint = Point.fromLngLat(startLatLng.getLongitude(), startLatLng.getLatitude());
        float stop = centerY + preferredDistanceInPixels / 2;
        LatLng stopLatLng = projection.fromScreenLocation(new PointF(x, stop));
        Point stopPoint = Point.fromLngLat(stopLatLng.getLongitude(), stopLatLng.getLatitude());
        double distance = GeoUtils.distanceKm(startPoint, stopPoint) * 1000;
        mapScaleView.setDistance(distance);
    }

    /**
     * Runs after the camera has settled. It updates the view model, the region tracker, the route
     * refresher and the scale bar from the same bounds, zoom and target snapshot.
     */
    private void updateVisibleRegion() {
        LatLngBounds latLngBounds = mapboxMap.getProjection().getVisibleRegion(false).latLngBounds;
        double zoom = mapboxMap.getCameraPosition().zoom;
        LatLng target = mapboxMap.getCameraPosition().target;
        viewModel.onVisibleRegionChanged(latLngBounds, zoom, target);
        regionTracker.track(latLngBounds, zoom, target);
        routeRefresher.refresh(latLngBounds, zoom, target);
        updateScaleBar();
    }

    private void showRouteLoading() {
        showLoading();
        overviewButton.setEnabled(false);
    }

    /**
     * The lighter per-move version of updateVisibleRegion. It feeds only the region tracker and
     * route refresher and leaves the view model and scale bar alone.
     */
    private void updateRouteRegion() {
        LatLngBounds latLngBounds = mapboxMap.getProjection().getVisibleRegion(false).latLngBounds;
        double zoom = mapboxMap.getCameraPosition().zoom;
        LatLng target = mapboxMap.getCameraPosition().target;
        regionTracker.track(latLngBounds, zoom, target);
        routeRefresher.refresh(latLngBounds, zoom, target);
    }

    /**
     * The listener is detached while the tab is selected in code, so the change does not run
     * onBottomNavItemSelected and echo back into the view model. It is then re-attached.
     */
    private void selectBottomTab(int tabId) {
        bottomNavigation.setOnNavigationItemSelectedListener(null);
        bottomNavigation.setSelectedItemId(tabId);
        setupBottomNavigation();
    }

    /**
     * Tries productIntent first and falls back to fallbackIntent, treating a null fallback as
     * failure. Example: store missing and browser present gives isFallback=true and
     * isSuccess=true, so analytics gets (storeType, false, true). If both are missing, a snackbar
     * appears and analytics gets (storeType, false, false).
     */
    private void startActivityWithFallback(String storeType, Intent productIntent, Intent fallbackIntent) {
        boolean isFallback = false;
        boolean isSuccess = true;
        try {
            activity.startActivity(productIntent);
        } catch (android.content.ActivityNotFoundException exception) {
            isFallback = true;
            if (fallbackIntent != null) {
                try {
                    activity.startActivity(fallbackIntent);
                    LogUtils.error(exception);
                } catch (ActivityNotFoundException error) {
                    LogUtils.error(error);
                    isSuccess = false;
                }
            } else {
                isSuccess = false;
            }
        }
        if (!isSuccess) {
            Snackbar.make(appToolbar, "", 0)
                    .setText(R.string.no_app_to_handle_intent)
                    .show();
        }
        analytics.trackStoreOpen(storeType, !isFallback, isSuccess);
    }

    /**
     * Runs for every map event, before throttling, so no Moving or Idle transition is missed. A
     * null or true mapScaleEnabled keeps the bar shown. When it is false, the bar shows while
     * moving and hides on idle, and other event types leave it unchanged.
     */
    private void onMapStateChanged(@NonNull MapEvent event) throws Exception {
        if (event instanceof MapEvent.Moving) {
            isRouteActive = true;
        } else if (event instanceof MapEvent.Idle) {
            isRouteActive = false;
        }
        if (viewModel.mapScaleEnabled.getValue() == null ? true : viewModel.mapScaleEnabled.getValue()) {
            mapScaleView.show();
        } else if (event instanceof MapEvent.Moving) {
            mapScaleView.show();
        } else if (event instanceof MapEvent.Idle) {
            mapScaleView.setHidden(true);
        }
    }

    /**
     * The event is not read. Any throttled map event triggers a scale-bar recompute.
     */
    private void updateScaleOnState(MapEvent event) throws Exception {
        updateScaleBar();
    }

    /**
     * Each call adds three more subscriptions, so a second call without clearSubscriptions would
     * run every handler twice. Camera moves are throttled to the last value per 500 ms. Idles fire
     * only after 1000 ms without a new idle. Map events update the flag on every event, but
     * recompute the scale bar at most once per 250 ms.
     */
    public void subscribeToMap() {
        Disposable subscribe1 = MapStreams.cameraMoves(mapboxMap)
                .subscribeOn(RxSchedulers.get())
                .throttleLast(500, TimeUnit.MILLISECONDS)

                .observeOn(RxSchedulers.get())
                .subscribe(aLong -> onRouteCameraTick(aLong));
        disposables.add(subscribe1);

        Disposable subscribe = MapStreams.cameraIdles(mapboxMap)
                .subscribeOn(RxSchedulers.get())
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(RxSchedulers.get())
                .subscribe(this::onDebouncedCameraIdle);
        disposables.add(subscribe);


        Disposable subscribe2 = MapStreams.mapEvents(mapboxMap)
                .observeOn(RxSchedulers.get())
                .doOnNext(this::onMapStateChanged)
                .throttleLast(250, TimeUnit.MILLISECONDS)
                .observeOn(RxSchedulers.get())
                .subscribe(this::updateScaleOnState);
        disposables.add(subscribe2);

    }

    private void onDebouncedCameraIdle(Long unusedL) throws Exception {
        updateVisibleRegion();
    }

    private void onRouteCameraTick(Long aLong) throws Exception {
        updateRouteRegion();
    }

    /**
     * Returning false rejects reselecting the current tab, except the routes tab, whose reselect
     * goes to onSameTabSelected. Unlisted item ids are accepted with no view model call. Example:
     * with routes selected, tapping routes reaches the inner branch rather than
     * onRoutesTabSelected.
     */
    private boolean onBottomNavItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == bottomNavigation.getSelectedItemId() && bottomNavigation.getSelectedItemId() != R.id.action_routes)
            return false;
        switch (item.getItemId()) {
            case R.id.action_saved_places:
                viewModel.onHomeTabSelected();
                break;
            case R.id.action_my_places:
                viewModel.onMyPlacesTabSelected();
                break;
            case R.id.action_routes:
                if (bottomNavigation.getSelectedItemId() == R.id.action_routes) {
                    onSameTabSelected();
                } else {
                    viewModel.onRoutesTabSelected();
                }
                break;
        }
        return true;
    }


    /**
     * The bearing is negated so that the compass turns against the map. Example: a map bearing of
     * 90 degrees draws the compass at -90.
     */
    private void onCameraBearingChanged() {
        float bearing = (float) -mapboxMap.getCameraPosition().bearing;
        fabCompass.update(bearing);
    }

    /**
     * Fades the tooltip to alpha 0 and sets it to GONE only when the animation ends. A cancelled
     * fade leaves it visible at partial alpha. If the stub was never inflated, calling this
     * inflates it first.
     */
    public void hideTooltip() {
        getTooltipView()
                .animate()
                .alpha(0f)
                .setListener(
                        new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                getTooltipView().setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        });
    }


    /**
     * Cancels the snapshot request and all map-stream subscriptions. It does not remove the
     * LiveData observers, which stay bound to the activity's lifecycle.
     */
    public void clearSubscriptions() {
        if (routeDisposable != null && !routeDisposable.isDisposed()) {
            routeDisposable.dispose();
        }
        disposables.clear();
    }


    @OnClick(R.id.btnGo)
    void onBtnGoNavigationClicked() {
        viewModel.onGoNavigationClicked();
    }

    @OnClick(R.id.fab_compass)
    void onCompassClicked() {
        // The click is tracked even when the map is null, and only the camera animation is skipped
        // in that case.
        analytics.trackCompassClick();
        if (mapboxMap == null) return;
        mapboxMap.animateCamera(CameraUpdateFactory.bearingTo(0));
    }

    /**
     * The intent is pinned to a single browser package. If that browser is missing, the exception
     * is only logged and the user sees nothing.
     */
    @OnClick(R.id.copyright)
    void onCopyrightClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://openstreetmap.org/copyright"));
        intent.setPackage("com.android.chrome");
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            LogUtils.error(e);
        }
    }

    @OnClick(R.id.fab_close)
    void onFabCloseClicked() {
        activity.onBackPressed();
    }

    /**
     * The current camera target is converted to a routing point. pickMode 33 sets it as the
     * origin, 34 as the destination, and any other value adds it as a stop.
     */
    @OnClick(R.id.btnPickLocation)
    public void onPickLocationClicked() {
        switch (viewModel.uiState.getValue().pickMode) {
            case 33:
                pickLocationController.pickOrigin(routePlanner.toRoutingPoint(mapboxMap.getCameraPosition().target));
                break;
            case 34:
                pickLocationController.pickDestination(routePlanner.toRoutingPoint(mapboxMap.getCameraPosition().target));
                break;
            default:
                pickLocationController.pickStop(routePlanner.toRoutingPoint(mapboxMap.getCameraPosition().target));
        }
    }

    @OnClick(R.id.fab_recenter)

    public void onRecenterButtonClicked() {
        analytics.trackRecenterClick();
        if (mapboxMap == null)
            return;
        viewModel.onRecenterClicked();
    }

    /**
     * Nothing happens while overviewState is null. Modes 4, 5, 7 and 8 each send the camera
     * position or target down a different path. Any other mode requests a route overview starting
     * at the current target with a null second argument.
     */
    @OnClick(R.id.btnOverview)
    public void onShowOverviewClicked() {
        RoutingViewModel.OverviewState overview = viewModel.overviewState.getValue();
        if (overview == null)
            return;
        int mode = overview.mode;
        if (mode == 4) {
            handleCameraPosition(mapboxMap.getCameraPosition());
        } else if (mode == 5) {
            handleCameraTarget();
        } else if (mode == 7) {
            requestMapSnapshot(mapboxMap.getCameraPosition().target);
        } else if (mode == 8) {
            handleLatLng(mapboxMap.getCameraPosition().target);
        } else {
            LatLng latLng = mapboxMap.getCameraPosition().target;
            RoutingPointEntity.GeoPoint startPoint = new RoutingPointEntity.GeoPoint(new LatLngEntity(latLng.getLatitude(), latLng.getLongitude()), null);
            viewModel.requestRouteOverview(startPoint, false);
        }
    }
}
