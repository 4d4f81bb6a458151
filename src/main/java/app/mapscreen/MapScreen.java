/*
 * Binds a map screen's views, a Mapbox map and several view models, and keeps them in step. The
 * constructor looks up the views, wires each button to a handler, observes many
 * NavigationViewModel LiveData fields and forwards each value to a render, camera or dialog
 * method, then sets map UI options and subscribes to camera streams. Camera motion feeds
 * PlacesViewModel, SearchViewModel and BundlesViewModel through throttled moves, and
 * NavigationViewModel and the scale bar through debounced idles. Shared state is the snapshot
 * subscription, the composite of camera subscriptions, the pinch flag and the lazily inflated
 * bubble. dispose() and clearCameraListener() release the subscriptions and the compass listener.
 */
package app.mapscreen;

import app.alerts.LocationViewModel;
import discover.bundle.shortcut.BundlesViewModel;
import app.dialog.SheetDialog;
import app.event.BottomSheetViewModel;
import app.geo.GeoUtilsKt;
import app.history4.AppStateItem;
import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.boom.view.BoomCompassView;
import ir.obredex.boom.view.BoomFloatingActionButton;
import ir.obredex.domain.entity.CameraPosition;
import ir.obredex.domain.entity.CameraPositionSealed;
import ir.obredex.domain.entity.GeometryCameraPosition;
import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.RoutingPointEntity;
import ir.obredex.domain.entity.config.AppConfigEntity;
import ir.obredex.presentation.airpollution.AirPollutionView;
import ir.obredex.presentation.feedback.ObvoToActivity;
import ir.obredex.presentation.home.MapScaleView;
import ir.obredex.presentation.routing.feedback.FeedbackEntryDialogFragment;
import ir.obredex.publictransport.walk.WalkNavigationBottomView;
import logging.Logger2;
import app.login2.LoginFragment;
import navigation.drawer.CameraRequest;
import app.map2.GestureEvent;
import app.map2.MapCameraUtils;
import app.mapper.LatLngEntityMapper;
import mapstyle.MapStyleUpdater;
import com.mapbox.turf.TurfMeasurement;
import app.poi.PoiPreviewViewModel;
import app.reports.AppLogger;
import app.data.repository.NavigationRepositories;
import res.R;
import app.routing.SavedPlacesViewModel;
import app.navigation.search.SearchViewModel;
import app.snackbar.CustomSnackbar;
import favorites.PlacesViewModel;
import app.toast.Toaster;
import app.ui.util2.LayoutExtensionsKt;
import app.ui.util2.ViewExtensionsKt;
import app.module.AppUtils;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Projection;
import com.mapbox.mapboxsdk.maps.Style;

import io.github.florent37.shapeofview.shapes.BubbleView;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class MapScreen {

    /**
     * Receives event reports: store launches, compass taps and locate taps.
     */
    NavigationRepositories appNavigator;
    private AppCompatActivity activity;
    private final NavigationViewModel viewModel;
    private final LocationViewModel appInitializer;
    private MapboxMap mapboxMap;
    private final AppToolbar toolbar;
    private final BoomFloatingActionButton locateButton;
    private final MaterialButton primaryButton;
    private final MaterialButton secondaryButton;
    private final MaterialButton tertiaryButton;
    private final BoomCompassView compassView;
    private final BoomFloatingActionButton myLocationButton;
    private final MaterialButton reportButton;
    private final TextView stateText;
    /**
     * Holds the subscription of the latest map snapshot from fetchMapScreenshot, so
     * onNavigationReset and dispose() can cancel it while it runs.
     */
    private Disposable disposable = null;
    /**
     * Holds the three camera stream subscriptions from subscribeToMapStreams; clear() in dispose()
     * disposes them and leaves the composite usable.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private final BottomNavigationView bottomNavigation;
    private final ViewStub bubbleStub;
    private final MapScaleView scaleView;
    private final ProgressBar progressBar;
    private final View shadowView;
    private final ImageView iconView;
    private final View toolbarShadow;
    private final BoomFloatingActionButton recenterButton;
    private final ExtendedFloatingActionButton newRouteButton;
    private final PlacesViewModel tileCache;
    private final SearchViewModel mapDataStore;
    private final BundlesViewModel searchIndex;
    private final BottomSheetViewModel sheetState;
    /**
     * Stays null until getOrInflateBubble inflates bubbleStub; a ViewStub can be inflated only
     * once, so this field caches the result.
     */
    private BubbleView bubbleView;
    private final AirPollutionView airPollutionView;
    private final WalkNavigationBottomView walkNavigationView;
    private PoiPreviewViewModel navigationState;
    private LatLngEntityMapper markerFactory;
    private SavedPlacesViewModel routeModeController;
    private AppLogger errorLogger;
    /**
     * Kept so clearCameraListener can remove the same listener instance that setupMapListeners
     * added.
     */
    private MapboxMap.OnCameraMoveListener cameraMoveListener;
    /**
     * True between a pinch's begin and end events (set in onCameraGesture); updateScaleVisibility
     * reads it so the scale is not hidden during a pinch.
     */
    boolean isCameraMoving = false;

    public MapScreen(
            AppCompatActivity activity,
            NavigationViewModel viewModel,
            LocationViewModel appInitializer,
            View view,
            MapboxMap mapboxMap,
            Style style,
            SavedPlacesViewModel viewModelModifierViewModel,
            PoiPreviewViewModel navigationViewModel,
            LatLngEntityMapper pointFactory,
            AppLogger errorLogger,
            PlacesViewModel tileCache,
            SearchViewModel mapDataStoreViewModel,
            BundlesViewModel searchIndexViewModel,
            NavigationRepositories appNavigator,
            BottomSheetViewModel bottomSheetViewModel) {

        this.activity = activity;
        this.viewModel = viewModel;
        this.mapboxMap = mapboxMap;
        this.navigationState = navigationViewModel;
        this.markerFactory = pointFactory;
        this.errorLogger = errorLogger;
        this.appInitializer = appInitializer;
        this.tileCache = tileCache;
        this.mapDataStore = mapDataStoreViewModel;
        this.searchIndex = searchIndexViewModel;
        this.appNavigator = appNavigator;
        this.sheetState = bottomSheetViewModel;

        toolbar = view.findViewById(R.id.toolbar);
        locateButton = view.findViewById(R.id.locate);
        primaryButton = view.findViewById(R.id.primary_button);
        secondaryButton = view.findViewById(R.id.secondary_button);
        tertiaryButton = view.findViewById(R.id.tertiary_button);
        compassView = view.findViewById(R.id.compass_view);
        myLocationButton = view.findViewById(R.id.my_location_button);
        reportButton = view.findViewById(R.id.report_button);
        stateText = view.findViewById(R.id.map_screen_state_text);
        bottomNavigation = view.findViewById(R.id.bottom_navigation);
        bubbleStub = view.findViewById(R.id.poi_bubble_view);
        scaleView = view.findViewById(R.id.map_scale);
        progressBar = view.findViewById(R.id.map_overlay_loading);
        shadowView = view.findViewById(R.id.overlay_shadow);
        iconView = view.findViewById(R.id.overlay_icon);
        toolbarShadow = view.findViewById(R.id.toolbar_shadow);
        recenterButton = view.findViewById(R.id.recenter_button);
        newRouteButton = view.findViewById(R.id.new_route_button);
        airPollutionView = view.findViewById(R.id.air_pollution_view);
        walkNavigationView = view.findViewById(R.id.walk_navigation_view);

        // Each button goes to a handler by its target, not its name: secondaryButton picks a place
        // at the camera centre, tertiaryButton opens a browser page, myLocationButton acts as back
        // and reportButton clears routing.
        locateButton.setOnClickListener(v -> onLocationClick(v));
        primaryButton.setOnClickListener(v -> onRouteActionClick(v));
        secondaryButton.setOnClickListener(v -> onCenterClick(v));
        tertiaryButton.setOnClickListener(v -> onNavigateClick(v));
        compassView.setOnClickListener(v -> onCompassClick(v));
        myLocationButton.setOnClickListener(v -> onExitClick(v));
        reportButton.setOnClickListener((v) -> onInfoClick(v));

        // onResume runs once the constructor returns, on the main thread: it sets LiveData values and
        // reads the stores, which only the main thread may do.
        Runnable initTask = viewModel::onResume;
        new Handler(android.os.Looper.getMainLooper()).post(initTask);

        // Each LiveData observer receives the current value once the activity is at least started,
        // then every change; observers are bound to the activity's lifecycle and are removed when
        // it is destroyed.
        viewModel.mapOverlayVisible.observe(activity, value -> setLoading(value));
        viewModel.panelState.observe(activity, panel -> renderViewState(panel));
        viewModel.toolbarVisible.observe(activity, value -> setBottomNavVisible(value));
        viewModel.appConfig.observe(activity, entity -> updateBottomNavigation(entity));
        viewModel.businessBadgeVisible.observe(activity, value -> updateBusinessBadge(value));
        viewModel.pendingAction.observe(activity, action -> showRatePrompt(action));
        viewModel.toolbarTitleRes.observe(activity, titleRes -> selectBottomNavItem(titleRes));
        viewModel.cameraRequest.observe(activity, request -> moveCameraToPosition(request));
        viewModel.permissionPrompt.observe(activity, value -> showExitDialog(value));
        // Called once per construction, after the first group of observers is in place.
        appInitializer.onLocationReady();
        this.routeModeController = viewModelModifierViewModel;
        // The toolbar's right button behaves exactly like the system back press.
        toolbar.setOnRightButtonClickListener(v -> activity.onBackPressed());
        viewModel.rotationEnabled.observe(activity, enabled -> setRotationEnabled(enabled));
        viewModel.scaleEnabled.observe(activity, enabled -> updateScaleVisibility(enabled));
        viewModel.locationAvailableState.observe(activity, value -> setPrimaryIcon(value));
        viewModel.feedbackShown.observe(activity, shown -> showRouteSheet(shown));
        viewModel.showLocationButton.observe(activity, value -> onCopyrightPrompt(value));
        viewModel.mapLoadingVisible.observe(activity, value -> onMapReset(value));
        viewModel.addPlaceLoginPrompt.observe(activity, value -> showMenuDialog(value));
        viewModel.pickLocationPrompt.observe(activity, value -> showFeedbackDialog(value));
        viewModel.contributionsPrompt.observe(activity, value -> showSupportDialog(value));
        viewModel.extraPrompt.observe(activity, value -> showNoticeDialog(value));
        viewModel.businessDashboardPrompt.observe(activity, value -> showRulesDialog(value));
        viewModel.carServicesPrompt.observe(activity, value -> showTermsDialog(value));
        viewModel.mapVisibility.observe(activity, value -> onNavigationReset(value));
        viewModel.pickedLatLng.observe(activity, latLng -> onMapLongPress(latLng));
        viewModel.tappedLatLng.observe(activity, latLng -> fetchMapScreenshot(latLng));
        viewModel.locationHintRequest.observe(activity, ignored -> openFeedbackScreen(ignored));
        viewModel.searchText.observe(activity, message -> showErrorMessage(message));
        viewModel.retryRequest.observe(activity, value -> onPendingChanged(value));
        // The updater captures the style passed in, and the observer keeps it alive for the
        // activity's lifetime.
        MapStyleUpdater styleUpdater = new MapStyleUpdater(activity, style);
        viewModel.mapStyleUpdates.observe(activity, styleUpdater::apply);
        viewModel.tutorialStartRequest.observe(activity, ignored -> showLocationErrorSnack(ignored));
        viewModel.errorMessage.observe(activity, message -> showErrorToast(message));
        viewModel.currentLatLng.observe(activity, entity -> moveToEntity(entity));
        viewModel.linkUrl.observe(activity, url -> showMessage(url));

        // Tilt is disabled, so every camera position this class builds also sets tilt 0 and no
        // code path needs to undo a tilt.
        mapboxMap.getUiSettings().setTiltGesturesEnabled(false);
        mapboxMap.getUiSettings().setAttributionEnabled(false);
        mapboxMap.getUiSettings().setLogoEnabled(false);
        // Replaces the built-in compass with compassView, kept in sync on every camera move.
        setupMapListeners();
        setupBottomNavigation();
        // Returning false leaves the long click unconsumed, so other long-click listeners on the
        // map still receive it.
        mapboxMap.addOnMapLongClickListener(point -> {
            viewModel.onMapLongPress(point);
            return false;
        });
        // Each call to subscribeToMapStreams adds three new subscriptions to disposables, so it
        // runs once here.
        subscribeToMapStreams();

        // The debug state text is shown and updated only when AppUtils.isNotSupported() returns
        // true; otherwise navigationState is never observed here.
        if (AppUtils.isNotSupported()) {
            stateText.setVisibility(View.VISIBLE);
            viewModel.navigationState.observe(activity, state -> renderDebugState(state));
        }
        // The bottom sheet's integer state is passed straight to the view model's map mode on
        // every change.
        sheetState.getSheetState().observe(
                activity,
                state -> viewModel.setMapMode(state)
        );
    }

    private void onCompassClick(View v) {
        resetBearing();
    }


    /**
     * Starts intent, falls back to fallbackIntent when no activity handles it, and shows a
     * snackbar when neither starts. It then reports the store label with two flags: isCustomTab is
     * true only when the first intent started, and isSupported is false only when nothing started.
     * Example: first intent missing and fallback started gives isCustomTab=false,
     * isSupported=true. With a null fallback, a missing first intent gives false and false.
     */
    private void launchIntentWithFallback(String store, Intent intent, Intent fallbackIntent) {
        boolean isCustomTab = false, isSupported = true;
        try {
            activity.startActivity(intent);
            isCustomTab = true;
        } catch (ActivityNotFoundException e) {
            if (fallbackIntent != null) {
                try {
                    activity.startActivity(fallbackIntent);
                    Logger2.error(e);
                } catch (ActivityNotFoundException e2) {
                    Logger2.error(e2);
                    isSupported = false;
                }
            } else isSupported = false;
        }

        if (!isSupported) CustomSnackbar.create(toolbar, 0).setMessageResource(R.string.store_app_not_found).show();

        appNavigator.onStoreOpened(store, isCustomTab, isSupported);
    }

    private void onExitClick(View v) {
        onBackClick();
    }

    /**
     * The business tab is visible only when the config is non-null and its flag is true; a null
     * config hides it.
     */
    private void updateBottomNavigation(AppConfigEntity remoteConfig) {
        boolean enabled = remoteConfig != null && remoteConfig.getShouldDisplayBusinessDashboardInBottomNavigation();
        bottomNavigation.getMenu().findItem(R.id.navigation_business).setVisible(enabled);
        // updateBusinessBadge checks the tab's visibility, so the badge is re-evaluated right
        // after that visibility changes, using the last badge value.
        updateBusinessBadge(viewModel.businessBadgeVisible.getValue());
    }

    private void onInfoClick(View v) {
        onInfoPressed();
    }

    void onInfoPressed() {
        viewModel.clearRouting();
    }

    /**
     * Disabling rotation also resets the map to north, so it is not left at a bearing that
     * gestures can no longer change.
     */
    private void setRotationEnabled(boolean enabled) {
        mapboxMap.getUiSettings().setRotateGesturesEnabled(enabled);
        compassView.setEnabledInSettings(enabled);
        if (!enabled) {
            mapboxMap.resetNorth();
        }
    }

    /**
     * The Boolean value is ignored; any emission cancels a running snapshot and restores the
     * progress bar and the primary button.
     */
    private void onNavigationReset(Boolean resetFlag) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        hideLoadingAndEnable();
    }

    /**
     * When disabled, the scale hides only if no pinch is under way; during a pinch,
     * onCameraGesture hides it when the pinch ends.
     */
    private void updateScaleVisibility(boolean enabled) {
        if (enabled) {
            scaleView.show();
        } else {
            if (!isCameraMoving) {
                scaleView.hide(false);
            }
        }
    }

    /**
     * Any emission, whatever its value, opens the tracking confirmation sheet.
     */
    private void onPendingChanged(Boolean retry) {
        showConfirmDialog();
    }

    /**
     * The tap is reported before the null check, so it is recorded even when no map is attached.
     */
    void resetBearing() {
        appNavigator.onCompassClicked();

        if (null == mapboxMap)
            return;

        mapboxMap.animateCamera(CameraUpdateFactory.bearingTo(0.0));
    }

    /**
     * Measures the ground length of the scale's line. It takes two screen points at the line's
     * left margin, centred on the map's vertical middle and one line-height apart, converts both
     * to LatLng and hands the distance to scaleView in metres. Example: map height 1000 px and
     * line height 100 px give points at y=450 and y=550.
     */
    private void updateScaleBar() {

        Projection projection = mapboxMap.getProjection();
        float baseLine = scaleView.getMeasureLineHeight();
        float halfPadding = 2;
        float front = scaleView.getMeasureLineMargin();
        PointF gpsTopLeft = new PointF(front, mapboxMap.getHeight() / 2f - baseLine / halfPadding);
        LatLng left = projection.fromScreenLocation(gpsTopLeft);
        PointF gpsBottomRight = new PointF(front, mapboxMap.getHeight() / 2f + baseLine / halfPadding);
        LatLng right = projection.fromScreenLocation(gpsBottomRight);

        // Ground distance covered by the measure line, in kilometres
        double distance = TurfMeasurement.distance(Point.fromLngLat(left.getLongitude(), left.getLatitude()), Point.fromLngLat(right.getLongitude(), right.getLatitude()));
        // TurfMeasurement.distance returns kilometres by default, so ×1000 gives metres; for
        // example 0.25 km becomes 250.
        scaleView.setDistance(distance * 1000);
    }

    /**
     * Returning false keeps the tapped item from being shown as selected. Reselecting any tab
     * other than home is ignored. Reselecting home goes to onSheetReselect. The business tab's
     * selection follows viewModel.onBack's result, and unknown ids are accepted.
     */
    private boolean onBottomNavItemSelected(MenuItem item) {

        if (item.getItemId() == bottomNavigation.getSelectedItemId()
                && bottomNavigation.getSelectedItemId() != R.id.navigation_home)
            return false;

        int actionId = item.getItemId();

        if (actionId == R.id.navigation_home) {
            // While this listener runs, getSelectedItemId still returns the previous tab, so this
            // tells a switch to home apart from a reselect.
            if (bottomNavigation.getSelectedItemId() != R.id.navigation_home) {
                viewModel.onTabClick();
            } else {
                onSheetReselect();
            }
        } else if (actionId == R.id.navigation_saved) {
            viewModel.onRouteReset();
        } else if (actionId == R.id.navigation_profile) {
            viewModel.onProfileClick();
        } else if (actionId == R.id.navigation_business) {
            return viewModel.onBack();
        }
        return true;
    }

    /**
     * The value is used as a menu item id. The listener is removed first so this programmatic
     * selection does not run onBottomNavItemSelected and repeat view model actions, then it is
     * reattached.
     */
    private void selectBottomNavItem(int stringRes) {
        bottomNavigation.setOnNavigationItemSelectedListener(null);
        bottomNavigation.setSelectedItemId(stringRes);
        setupBottomNavigation();
    }

    /**
     * The compass turns opposite to the camera, so the bearing is negated; a camera bearing of 90
     * draws the needle at -90.
     */
    private void syncCompassBearing() {
        float bearing = -(float) mapboxMap.getCameraPosition().bearing;
        compassView.update(bearing);
    }

    /**
     * A null request or position is ignored, and subclasses other than the two handled here do
     * nothing. Both branches post the camera change 200 ms later with a Handler on the calling
     * thread's looper, which is the main thread for LiveData observers.
     */
    private void moveCameraToPosition(CameraRequest request) {
        if (request == null || request.getPosition() == null) {
            return;
        }
        CameraPositionSealed positionEntity = request.getPosition();

        if (positionEntity instanceof CameraPosition) {
            CameraPosition mapCameraPosition = (CameraPosition) positionEntity;

            // Zero tilt and bearing are forced, so a requested point always ends up north-up, with
            // the request's padding applied.
            com.mapbox.mapboxsdk.camera.CameraPosition position =
                    new com.mapbox.mapboxsdk.camera.CameraPosition.Builder()
                            .target(new LatLng(
                                    mapCameraPosition.getLatitude(),
                                    mapCameraPosition.getLongitude()
                            ))
                            .zoom(mapCameraPosition.getZoom())
                            .padding(
                                    mapCameraPosition.getPaddingLeft(),
                                    mapCameraPosition.getPaddingTop(),
                                    mapCameraPosition.getPaddingRight(),
                                    mapCameraPosition.getPaddingBottom()
                            )
                            .tilt(0.0)
                            .bearing(0.0)
                            .build();

            new Handler().postDelayed(() -> animateToPosition(request, position), 200);
        } else if (positionEntity instanceof GeometryCameraPosition) {
            // Errors thrown while computing the bounds or building the update are logged rather
            // than thrown; errors in the delayed animation are not caught here.
            try {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                        GeoUtilsKt.boundsOf(((GeometryCameraPosition) positionEntity).getGeometry()),
                        activity.getResources().getDimensionPixelSize(R.dimen.horizontal_padding),
                        activity.getResources().getDimensionPixelSize(R.dimen.map_padding_top),
                        activity.getResources().getDimensionPixelSize(R.dimen.horizontal_padding),
                        activity.getResources().getDimensionPixelSize(R.dimen.map_padding_bottom));

                new Handler().postDelayed(() -> animateToUpdate(cameraUpdate), 200);
            } catch (Exception e) {
                errorLogger.logError(e);
            }
        }
    }

    /**
     * Returns Unit.INSTANCE because SheetDialog's listener is a Kotlin function returning Unit.
     */
    private Unit onRateDialogConfirm(SheetDialog dialog) {
        dialog.dismiss();
        openRatingPage();
        return Unit.INSTANCE;
    }

    /**
     * flag is the permission state read when the sheet was built: true stops location tracking and
     * false starts it.
     */
    private Unit onExitDialogConfirm(boolean flag, SheetDialog dialog) {
        dialog.dismiss();
        if (flag) {
            viewModel.stopLocationTracking();
        } else {
            viewModel.startLocationTracking();
        }
        return null;
    }

    /**
     * The negative button of the tracking sheet dismisses it and starts the pending route.
     */
    private Unit onDialogCancel(SheetDialog dialog) {
        dialog.dismiss();
        viewModel.startPendingRoute();
        return null;
    }

    /**
     * Immediate requests jump without animation; all others animate over 1000 ms.
     */
    private void animateToPosition(CameraRequest request, com.mapbox.mapboxsdk.camera.CameraPosition position) {
        if (request.isImmediate()) {
            mapboxMap.setCameraPosition(position);
        } else {
            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), 1000);
        }
    }

    /**
     * Bounds-based moves animate over 1500 ms, slower than the 1000 ms used for point moves.
     */
    private void animateToUpdate(CameraUpdate cameraUpdate) {
        mapboxMap.animateCamera(cameraUpdate, 1500);
    }

    /**
     * The Void value carries nothing; each emission opens the activity.
     */
    private void openFeedbackScreen(Void feedbackFlag) {
        activity.startActivity(new Intent(activity, ObvoToActivity.class));
    }

    /**
     * Only the position's target is used, as the routing destination.
     */
    private void onCameraPositionChanged(com.mapbox.mapboxsdk.camera.CameraPosition position) {
        viewModel.routeToPoint(position.target);
    }

    private void onCameraCenterChanged() {
        viewModel.onLatLngDropped(mapboxMap.getCameraPosition().target);
    }

    /**
     * Every view's state is set again from the panel flags on each emission, so no visibility is
     * left over from an earlier panel.
     */
    private void renderViewState(NavigationViewModel.NavigationPanel state) {
        primaryButton.setVisibility(state.isRouteInfoState() ? View.VISIBLE : View.GONE);
        shadowView.setVisibility(state.isDismissibleState() ? View.VISIBLE : View.GONE);
        iconView.setVisibility(state.isDismissibleState() ? View.VISIBLE : View.GONE);
        // The icon resource is set even when the icon view is hidden.
        iconView.setImageResource(state.getIconRes());
        secondaryButton.setVisibility(state.isContributeState() ? View.VISIBLE : View.GONE);
        secondaryButton.setText(state.getTitle());
        primaryButton.setEnabled(state.isDetailsPanelState());
        toolbar.setTitle(state.getStringRes());
        toolbarShadow.setVisibility(state.isNavigationRouteState() ? View.VISIBLE : View.GONE);

        if (state.isNavigableState()) {
            locateButton.showAnimated();
        } else {
            locateButton.hideAnimated();
        }

        if (state.isSearchableState()) {
            recenterButton.showAnimated();
        } else {
            recenterButton.hideAnimated();
        }

        LayoutExtensionsKt.setVisible(toolbar, state.isMapPanelState());

        myLocationButton.setVisibility(state.isLocationSearchState() ? View.VISIBLE : View.GONE);
        compassView.setPermittedToShow(state.isMapVisibleState());

        if (state.isFullMapState()) {
            // Alpha is restored to 1 because hideBubble fades the bubble to 0; without this a
            // re-shown bubble would stay invisible.
            getOrInflateBubble().setAlpha(1f);
            getOrInflateBubble().setVisibility(View.VISIBLE);
        } else {
            // Hides the bubble only if it was already inflated, so a stub that was never shown is
            // not inflated just to be hidden.
            if (bubbleView != null) {
                getOrInflateBubble().setVisibility(View.GONE);
            }
        }

        if (state.isRouteDisplayState()) {
            reportButton.setVisibility(View.VISIBLE);
        } else {
            reportButton.setVisibility(View.GONE);
        }

        if (state.isOverlayState()) {
            airPollutionView.show();
        } else {
            airPollutionView.hide();
        }

        if (state.isImageState()) {
            walkNavigationView.setVisibility(View.VISIBLE);
        } else {
            walkNavigationView.setVisibility(View.GONE);
        }
    }

    private void onLocationPicked(LatLng latLng) {
        viewModel.onPickLocation(latLng);
    }

    /**
     * Maps the overlay flag to the progress bar only; the primary button is left as it is.
     */
    private void setLoading(Boolean loading) {
        if (loading) {
            showLoading();
            return;
        }
        hideLoading();
    }

    /**
     * Despite its name, this opens the emitted URL through AppUtils rather than showing a message.
     */
    private void showMessage(String url) {
        AppUtils.openUrl(activity, url);
    }

    /**
     * The map is always reset to north and the compass to 0; the compass is hidden only when the
     * flag is true.
     */
    private void onMapReset(Boolean hideCompass) {
        mapboxMap.resetNorth();
        compassView.update(0.0);
        if (hideCompass) {
            compassView.hide();
        }
    }

    /**
     * Uses a custom URI scheme with no fallback intent, so when no app handles it
     * launchIntentWithFallback shows the snackbar and reports isSupported=false.
     */
    private void openRatingPage() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("myket://comment?id=ir.obredex"));
        launchIntentWithFallback("myket", intent, null);
    }

    private void setupMapListeners() {
        mapboxMap.getUiSettings().setCompassEnabled(false);
        cameraMoveListener = () -> syncCompassBearing();
        mapboxMap.addOnCameraMoveListener(cameraMoveListener);
    }

    /**
     * Wraps the picked point in a position at the current zoom and routes to it through
     * onCameraPositionChanged.
     */
    private void onMapLongPress(LatLng latLng) {
        onCameraPositionChanged(new com.mapbox.mapboxsdk.camera.CameraPosition.Builder()
                .target(latLng)
                .zoom(mapboxMap.getCameraPosition().zoom)
                .build());
    }

    /**
     * The view model is told first, then a sheet with only a confirm button is shown; closing it
     * any other way does nothing more.
     */
    private void showRatePrompt(Unit action) {
        viewModel.onRatePromptShown();
        SheetDialog.create(activity)
                .setTitleRes(R.string.rate_app_title)
                .setMessageRes(R.string.rate_app_message)
                .setPositiveButtonResListener(R.string.rate_app_confirm, (dialog) -> onRateDialogConfirm(dialog))
                .show();
    }

    /**
     * Visibility changes only when it differs. An INVISIBLE bar counts as not visible, so true
     * makes it VISIBLE and false makes it GONE.
     */
    private void setBottomNavVisible(Boolean visible) {
        if (bottomNavigation.getVisibility() != View.VISIBLE && visible) {
            bottomNavigation.setVisibility(View.VISIBLE);
            return;
        }
        if (bottomNavigation.getVisibility() != View.GONE && !visible) {
            bottomNavigation.setVisibility(View.GONE);
        }
    }

    /**
     * Animates to the entity at a fixed zoom of 16.5, keeping the current bearing and tilt, with
     * the default duration.
     */
    private void moveToEntity(LatLngEntity latLngEntity) {
        float distance[] = new float[1];

        android.location.Location.distanceBetween(latLngEntity.getLatitude(),
                latLngEntity.getLongitude(),
                mapboxMap.getCameraPosition().target.getLatitude(),
                mapboxMap.getCameraPosition().target.getLongitude(),
                distance);

        com.mapbox.mapboxsdk.camera.CameraPosition.Builder cameraPositionBuilder =
                new com.mapbox.mapboxsdk.camera.CameraPosition.Builder()
                        .target(GeoUtilsKt.entityToLatLng(latLngEntity));

        cameraPositionBuilder.zoom(16.5);
        com.mapbox.mapboxsdk.camera.CameraPosition cameraPosition = cameraPositionBuilder.build();

        mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Boolean.TRUE.equals treats null as false. The badge shows only while the business tab is
     * visible; otherwise any existing badge is removed.
     */
    private void updateBusinessBadge(Boolean overlayVisible) {
        if (Boolean.TRUE.equals(overlayVisible) && bottomNavigation.getMenu().findItem(R.id.navigation_business).isVisible()) {
            BadgeDrawable badgeDrawable = bottomNavigation.getOrCreateBadge(R.id.navigation_business);
            badgeDrawable.setVisible(true);
            badgeDrawable.setText(activity.getString(R.string.tab_menu_business_number));
            badgeDrawable.setBackgroundColor(ContextCompat.getColor(activity, R.color.backgroundColorPrimary));
            badgeDrawable.setBadgeTextColor(ContextCompat.getColor(activity, R.color.red_primary));
            badgeDrawable.setMaxCharacterCount(4);
            badgeDrawable.setTextAppearance(R.style.BadgeStyle);
            // The offsets are converted from dp to pixels; at a density of 2.0 the 10 dp and 2 dp
            // offsets become 20 px and 4 px.
            int horizontalOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, activity.getResources().getDisplayMetrics());
            int verticalOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, activity.getResources().getDisplayMetrics());
            badgeDrawable.setHorizontalOffset(horizontalOffset);
            badgeDrawable.setVerticalOffset(verticalOffset);
        } else {
            if (bottomNavigation.getBadge(R.id.navigation_business) != null) {
                bottomNavigation.removeBadge(R.id.navigation_business);
            }
        }
    }

    /**
     * Picks the locate button's icon from the location availability flag.
     */
    private void setPrimaryIcon(Boolean overrideFlag) {
        locateButton.setImageResource(overrideFlag ? R.drawable.ic_location_available : R.drawable.ic_location_unavailable);
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the cached bubble or inflates the stub once and wires its close button to
     * hideBubble, so every caller gets the same view.
     */
    private BubbleView getOrInflateBubble() {
        if (bubbleView == null) {
            bubbleView = (BubbleView) bubbleStub.inflate();
            bubbleView.findViewById(R.id.bubble_close).setOnClickListener(v -> onBubbleInfoClick(v));
        }

        return bubbleView;
    }

    /**
     * Shows a sheet with a single OK button that dismisses it and starts the pending route; no
     * other action is offered.
     */
    private void showExitDialog(Boolean ignored) {
        SheetDialog.create(activity)
                .setTitleRes(R.string.tab_menu_stop_obtaining_location)
                .setMessageRes(R.string.tab_menu_stop_obtaining_location_descr)
                .setPositiveButtonResListener(
                        R.string.ok,
                        (dialog) -> {
                            dialog.dismiss();
                            viewModel.startPendingRoute();
                            return null;
                        }
                )
                .show();
    }

    /**
     * Cancels a running snapshot and all camera stream subscriptions; LiveData observers and the
     * camera move listener stay registered.
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposables.clear();
    }

    /**
     * Runs after the camera has been idle for a second: it sends the visible bounds, zoom and
     * centre to the three data view models and to viewModel.onCameraIdle, then recomputes the
     * scale bar.
     */
    private void refreshMapData() {
        LatLngBounds bounds = mapboxMap.getProjection().getVisibleRegion(false).latLngBounds;
        double zoom = mapboxMap.getCameraPosition().zoom;
        LatLng center = mapboxMap.getCameraPosition().target;
        viewModel.onCameraIdle(bounds, zoom, center);
        tileCache.onCameraChanged(bounds, zoom, center);
        mapDataStore.updateCameraInBounds(bounds, zoom, center);
        searchIndex.fetchDynamicBundles(bounds, zoom, center);
        updateScaleBar();
    }

    /**
     * The searchText value is shown as a styled toast.
     */
    private void showErrorMessage(String message) {
        Toaster.showStyledToast(activity, message, true, 1);
    }

    /**
     * Same as refreshMapData, except it skips viewModel.onCameraIdle and the scale bar, so it is
     * cheap enough to run during camera moves.
     */
    private void refreshMapAreaData() {
        LatLngBounds bounds = mapboxMap.getProjection().getVisibleRegion(false).latLngBounds;
        double zoom = mapboxMap.getCameraPosition().zoom;
        LatLng center = mapboxMap.getCameraPosition().target;
        tileCache.onCameraChanged(bounds, zoom, center);
        mapDataStore.updateCameraInBounds(bounds, zoom, center);
        searchIndex.fetchDynamicBundles(bounds, zoom, center);
    }

    /**
     * Moves are limited by throttleLast to the last value in each 500 ms window. Idles are
     * debounced, so the full refresh runs only after 1000 ms without another idle. Scale gestures
     * update the pinch flag at once, and the scale bar at most every 250 ms. Throttle and debounce
     * emit on a computation scheduler, which is why each chain returns to the main thread before
     * touching views. Example: a 2 s pan gives about four area refreshes and one full refresh a
     * second after the final idle.
     */
    public void subscribeToMapStreams() {
        Disposable disposableA = MapCameraUtils.cameraMoves(mapboxMap)
                .subscribeOn(AndroidSchedulers.mainThread())
                .throttleLast(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(position -> onThrottledCameraMove(position));
        disposables.add(disposableA);

        Disposable disposableB = MapCameraUtils.cameraIdles(mapboxMap)
                .subscribeOn(AndroidSchedulers.mainThread())
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payload -> onDebouncedCameraIdle(payload));
        disposables.add(disposableB);

        Disposable disposableC = MapCameraUtils.scaleGestures(mapboxMap)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(s -> onCameraGesture(s))
                .throttleLast(250, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(flag -> onCameraIdle(flag));
        disposables.add(disposableC);
    }

    /**
     * The permission state is read once when the sheet is built and captured, so the button's
     * label and its action always agree even if the state changes while the sheet is open.
     */
    private void showConfirmDialog() {
        boolean wantsOverride = viewModel.isLocationPermissionGranted();
        int buttonText = wantsOverride ? R.string.stop_tracking : R.string.start_tracking;
        SheetDialog.create(activity)
                .setTitleRes(R.string.do_you_really_want_to_exit)
                .setMessageRes(R.string.you_will_not_recieve_any_crowdsurce_destination_navigating)
                .setPositiveButtonResListener(
                        buttonText,
                        (dialog) -> onExitDialogConfirm(wantsOverride, dialog)
                )
                .setNegativeButtonResListener(R.string.not_now, (dialog) -> onDialogCancel(dialog))
                .show();
    }

    /**
     * Reselecting home while the bottom sheet is fully expanded brings it to half height; any
     * other state, including null, runs the normal home tab action.
     */
    private void onSheetReselect() {
        Integer currentSheet = sheetState.getSheetState().getValue();
        if (currentSheet != null && currentSheet == BottomSheetBehavior.STATE_EXPANDED) {
            sheetState.halfExpand();
        } else {
            viewModel.onTabClick();
        }
    }

    /**
     * Each prompt opens the login sheet with a distinct number and an empty tag; the emitted
     * Boolean is ignored.
     */
    private void showNoticeDialog(Boolean ignored) {
        LoginFragment.Companion.newInstance(1012)
                .show(activity.getSupportFragmentManager(), "");
    }

    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    private void showRulesDialog(Boolean ignored) {
        LoginFragment.Companion.newInstance(1013)
                .show(activity.getSupportFragmentManager(), "");
    }

    private void showTermsDialog(Boolean ignored) {
        LoginFragment.Companion.newInstance(1014)
                .show(activity.getSupportFragmentManager(), "");
    }

    private void onBubbleInfoClick(View v) {
        hideBubble();
    }

    private void showFeedbackDialog(Boolean feedbackFlag) {
        LoginFragment.Companion.newInstance(1006)
                .show(activity.getSupportFragmentManager(), "");
    }

    /**
     * The Long payload is ignored; each throttled move triggers an area refresh.
     */
    private void onThrottledCameraMove(Long position) throws Exception {
        refreshMapAreaData();
    }

    /**
     * Setting the field to null makes repeated calls no-ops; after this the compass no longer
     * follows the camera.
     */
    public void clearCameraListener() {
        if (null != cameraMoveListener) {
            mapboxMap.removeOnCameraMoveListener(cameraMoveListener);
            cameraMoveListener = null;
        }
    }

    private void showMenuDialog(Boolean ignored) {
        LoginFragment.Companion.newInstance(1005)
                .show(activity.getSupportFragmentManager(), "");
    }

    /**
     * The Long payload is ignored; each debounced idle triggers the full refresh.
     */
    private void onDebouncedCameraIdle(Long position) throws Exception {
        refreshMapData();
    }

    private void showSupportDialog(Boolean ignored) {
        LoginFragment.Companion.newInstance(1007)
                .show(activity.getSupportFragmentManager(), "");
    }

    /**
     * When the scale preference is unset or true, the scale stays shown on every gesture. When it
     * is false, it shows for the length of a pinch and hides at the end, and other event types
     * leave it unchanged.
     */
    private void onCameraGesture(GestureEvent event) throws Exception {
        if (event instanceof GestureEvent.ScaleBeginEvent) {
            isCameraMoving = true;
        } else if (event instanceof GestureEvent.ScaleEndEvent) {
            isCameraMoving = false;
        }
        Boolean showScale = viewModel.scaleEnabled.getValue();
        if (showScale == null || showScale) {
            scaleView.show();
        } else if (event instanceof GestureEvent.ScaleBeginEvent) {
            scaleView.show();
        } else if (event instanceof GestureEvent.ScaleEndEvent) {
            scaleView.hide(true);
        }
    }

    private void showLocationErrorSnack(Void ignored) {
        CustomSnackbar.create(toolbar, 0).setMessageResource(R.string.location_error).show();
    }

    /**
     * Fades the bubble to transparent, then sets it GONE when the fade ends; it inflates the stub
     * if that has not happened yet. Each call replaces the previous animation listener.
     */
    public void hideBubble() {
        getOrInflateBubble().animate().alpha(0f).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                getOrInflateBubble().setVisibility(View.GONE);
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
     * Called at most every 250 ms during gestures; the event is ignored and only the scale bar is
     * recomputed.
     */
    private void onCameraIdle(GestureEvent event) throws Exception {
        updateScaleBar();
    }

    /**
     * The emitted string is passed to the toast as it is.
     */
    private void showErrorToast(String messageRes) {
        Toaster.showToast(activity, messageRes);
    }

    private void onLocationClick(View v) {
        onMyLocationClick();
    }

    /**
     * Delegates to the activity's back handling; the toolbar button and myLocationButton both end
     * up here.
     */
    void onBackClick() {
        activity.onBackPressed();
    }

    /**
     * Opens the rating page only on true; false does nothing.
     */
    private void onCopyrightPrompt(Boolean confirmed) {
        if (confirmed) {
            openRatingPage();
        }
    }

    private void onRouteActionClick(View v) {
        onPrimaryActionClick();
    }

    /**
     * Despite the parameter name, the flag decides the action: true shows the feedback entry
     * dialog and false does nothing.
     */
    private void showRouteSheet(boolean ignored) {
        if (ignored) {
            FeedbackEntryDialogFragment fragment = FeedbackEntryDialogFragment.newInstance();
            fragment.show(activity.getSupportFragmentManager(), fragment.getTag());
        }
    }

    /**
     * Writes the state name to the on-screen text and the debug log; this runs only when observed
     * in the constructor's debug branch.
     */
    private void renderDebugState(AppStateItem state) {
        stateText.setText("state: " + state.getStateName());
        Logger2.debug("currentState: %s", state.getStateName());
    }

    /**
     * Disables the primary button while a snapshot runs so another one cannot be started on top of
     * it.
     */
    private void showLoadingAndDisable() {
        showLoading();
        primaryButton.setEnabled(false);
    }

    private void setupBottomNavigation() {
        ViewExtensionsKt.disableLongClickTooltips(bottomNavigation);
        bottomNavigation.setOnNavigationItemSelectedListener(this::onBottomNavItemSelected);
    }

    private void onCenterClick(View v) {
        onModeButtonClick();
    }

    /**
     * Re-enables the primary button whatever the panel state; whichever of this and
     * renderViewState runs last decides whether it is enabled.
     */
    private void hideLoadingAndEnable() {
        hideLoading();
        primaryButton.setEnabled(true);
    }

    /**
     * Reads the panel code and passes the camera centre, converted by markerFactory, to
     * routeModeController: code 33 and code 34 go to their own methods, and any other code goes to
     * the custom place method. The panel value must already be set when the button is tapped.
     */
    public void onModeButtonClick() {
        switch (viewModel.panelState.getValue().code) {
            case 33:
                routeModeController.onPickHomeLocation(markerFactory.toLatLngEntity(mapboxMap.getCameraPosition().target));
                break;
            case 34:
                routeModeController.onPickWorkLocation(markerFactory.toLatLngEntity(mapboxMap.getCameraPosition().target));
                break;
            default:
                routeModeController.onPickCustomPlaceLocation(markerFactory.toLatLngEntity(mapboxMap.getCameraPosition().target));
                break;
        }
    }

    private void onNavigateClick(View v) {
        openCopyrightPage();
    }

    /**
     * The view intent is limited to one browser package; if that package is not installed, the
     * failure is only logged and nothing appears to the user.
     */
    void openCopyrightPage() {
        Intent customTabsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://openstreetmap.org/copyright"));
        customTabsIntent.setPackage("com.android.chrome");
        try {
            activity.startActivity(customTabsIntent);
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    /**
     * The tap is reported before the null check; a location is suggested only when a map is
     * attached.
     */
    public void onMyLocationClick() {
        appNavigator.onLocateClicked();
        if (null == mapboxMap) return;

        viewModel.suggestCurrentLocation();
    }

    /**
     * Snapshots the map around center at the current zoom. timeout comes before retry, so each of
     * up to three attempts gets 3 s, about 9 s in the worst case. On failure the view model still
     * receives the point with a null bitmap, so the pick goes on without an image. Both paths
     * restore the loading state.
     */
    private void fetchMapScreenshot(LatLng center) {
        showLoadingAndDisable();
        double zoom = mapboxMap.getCameraPosition().zoom;

        com.mapbox.mapboxsdk.camera.CameraPosition hackPosition =
                new com.mapbox.mapboxsdk.camera.CameraPosition.Builder()
                        .target(center)
                        .zoom(zoom)
                        .build();

        MapCameraUtils.snapshot(
                mapboxMap,
                this.activity,
                hackPosition
        ).timeout(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).retry(2)
                .subscribe(new SingleObserver<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        hideLoadingAndEnable();
                        viewModel.onPickedLatLng(center, zoom, bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        errorLogger.logError(e);
                        hideLoadingAndEnable();
                        viewModel.onPickedLatLng(center, zoom, null);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so a later reset or dispose() can cancel the snapshot while it
                        // runs.
                        disposable = d;
                    }
                });
    }

    /**
     * Acts on the current snackbar event, and does nothing when it is null. Types 4, 5, 7 and 8
     * each call their own handler with the camera centre. Any other type routes to the camera
     * centre as a GeoPoint with no extra data, passing false.
     */
    public void onPrimaryActionClick() {
        NavigationViewModel.SnackbarEvent mapEvent = viewModel.snackbarEvent.getValue();
        if (mapEvent == null)
            return;
        switch (mapEvent.type) {
            case 4:
                onCameraPositionChanged(mapboxMap.getCameraPosition());
                break;
            case 5:
                onCameraCenterChanged();
                break;
            case 7:
                fetchMapScreenshot(mapboxMap.getCameraPosition().target);
                break;
            case 8:
                onLocationPicked(mapboxMap.getCameraPosition().target);
                break;
            default:
                LatLng target = mapboxMap.getCameraPosition().target;
                viewModel.routeTo(
                        new RoutingPointEntity.GeoPoint(
                                new LatLngEntity(target.getLatitude(), target.getLongitude(), null),
                                null
                        ),
                        false
                );
        }
    }

}
