// Stand-in for the navigation module's navigation view (src/main/java/ir/obredex/navigation/ui/NavigationView.kt is
// another version, out of the build with the navigation module's map, instruction, summary and report views it is
// written against). Written from NavigationActivity's calls only: a frame holding the navigation map and the
// sheet's lists and the report questionnaire banner (the real layout's LanraToView), keeping what it is given; once the map is ready it tells the screen to start navigating, and a
// start config starts the navigation engine through the view model, as the real view does. Delete it when that file joins.
package ir.obredex.navigation.ui;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.api.directions.v5.models.RouteSource;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.services.android.navigation.v5.routeprogress.ProgressChangeListener;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import analytics.AppBuildConfig;
import app.data.repository.NavigationRepositories;
import app.di.providers.NavigationParkingViewModel;
import app.settings2.NavigationRerouteViewModel;
import app.warning.WarningMessageQueue;
import ir.obredex.navigation.ui.questionnaire.LanraToView;
import ir.obredex.navigation.ui.report.LanraToViewModel;
import ir.obredex.navigation.ui.story.EvriTraViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import navigation.NavigationHolder;
import navigation.NavigationStartConfig;
import navigation.instruction.InstructionViewModel;
import navigator.Navigator;
import sheet.SheetItemAdapter;

public class NavigationView extends FrameLayout {
    /** The sheet's state while it runs an action. */
    public static class SheetState {
        private final boolean busy;

        public SheetState(boolean busy) { this.busy = busy; }

        public boolean isBusy() { return busy; }
    }

    private static final String STATE_SHEET_EXPANDED = "STATE_SHEET_EXPANDED";

    private MapView mapView;
    private final RecyclerView mainList;
    private final RecyclerView altList;
    private final RecyclerView combinedList;
    private final Map<String, LatLng> tempStops = new HashMap<>();
    private NavigationStartConfig navigationConfig;
    private NavigationViewModel navigationViewModel;
    private NavigationRepositories analyticsManager;
    private WarningMessageQueue warningMessageQueue;
    private AppBuildConfig appBuildConfig;
    private InstructionViewModel instructionViewModel;
    private EvriTraViewModel storyViewModel;
    private NavigationParkingViewModel parkingViewModel;
    private LanraToViewModel reportViewModel;
    private final LanraToView lanraToView;
    private NavigationRerouteViewModel rerouteViewModel;
    private Function1<Boolean, Unit> onMuteChanged;
    private Function1<Boolean, Unit> onAlertOnlyChanged;
    private LiveData<Location> locationStream;
    private LiveData<RouteProgress> routeStream;
    private Set<String> ignoredVoiceTypes = Collections.emptySet();
    private RouteSource routeSource;
    private String sessionId;
    private boolean sheetExpanded;
    private boolean addStopActive;
    private boolean alertOnly;
    private boolean muted;
    private boolean machineVoice;
    private boolean androidAutoDriveEnabled;
    private int volume;

    public NavigationView(Context context) { this(context, null); }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout lists = new LinearLayout(context);
        lists.setOrientation(LinearLayout.VERTICAL);
        mainList = new RecyclerView(context);
        altList = new RecyclerView(context);
        combinedList = new RecyclerView(context);
        lists.addView(altList);
        lists.addView(mainList);
        lists.addView(combinedList);
        combinedList.setVisibility(GONE);
        // The report panel's button (the real view's LanraToPanelButton): opens the panel of road reports.
        android.widget.ImageButton reportPanelButton = new android.widget.ImageButton(context);
        reportPanelButton.setId(ir.obredex.R.id.reportPanelButton);
        reportPanelButton.setOnClickListener(v -> reportViewModel.onReportPanelClicked());
        lists.addView(reportPanelButton);
        addView(lists);
        // The questionnaire banner of the real view's layout, bound to the report view model the screen gives.
        lanraToView = LayoutInflater.from(context).inflate(ir.obredex.R.layout.mapbox_navigation_view_layout, this, false)
                .findViewById(ir.obredex.R.id.lanraToView);
        ((ViewGroup) lanraToView.getParent()).removeView(lanraToView);
        addView(lanraToView);
    }

    public void initialize(NavigationViewModel navigationViewModel, LifecycleOwner owner, String mapStyle,
            String dayStyleUrl, String nightStyleUrl) {
        if (mapView == null) {
            mapView = new MapView(getContext());
            mapView.setId(ir.obredex.R.id.mapView);
            addView(mapView, 0);
            // The picture the snapshot capturer lays over the map while it captures the screen.
            android.widget.ImageView snapshotView = new android.widget.ImageView(getContext());
            snapshotView.setId(ir.obredex.R.id.snapshotView);
            snapshotView.setVisibility(INVISIBLE);
            addView(snapshotView, 1);
        }
        navigationViewModel.getRouteUpdateLiveData().observe(owner, update -> resetRouteViews());
        this.navigationViewModel = navigationViewModel;
        // Navigation is ready once the map is: the screen (a Navigator) starts it then.
        if (owner instanceof Navigator) {
            mapView.getMapAsync(map -> ((Navigator) owner).onStartNavigation(false));
        }
    }

    public MapView getMapView() { return mapView; }

    public void bindCoreStreams(LiveData<Location> locationStream, LiveData<RouteProgress> routeStream) {
        this.locationStream = locationStream;
        this.routeStream = routeStream;
    }

    public void bindItems(SheetItemAdapter main, SheetItemAdapter alt, SheetItemAdapter combined) {
        mainList.setAdapter(main);
        altList.setAdapter(alt);
        combinedList.setAdapter(combined);
    }

    public void setItemLayoutManagers(GridLayoutManager main, GridLayoutManager alt, GridLayoutManager combined) {
        mainList.setLayoutManager(main);
        altList.setLayoutManager(alt);
        combinedList.setLayoutManager(combined);
    }

    public void applyNavigationConfig(NavigationStartConfig config) {
        navigationConfig = config;
        // As the real view: with a snapshot listener, a confirm button (once) takes the map's snapshot through the capturer.
        NavigationStartConfig.SnapshotProvider snapshotProvider = config.getSnapshotProvider();
        if (snapshotProvider != null && findViewById(ir.obredex.R.id.lanraToConfirmButton) == null) {
            android.widget.Button confirm = new android.widget.Button(getContext());
            confirm.setId(ir.obredex.R.id.lanraToConfirmButton);
            confirm.setOnClickListener(v -> mapView.getMapAsync(map -> map.snapshot(
                    new app.navigation.route2.NavigationSnapshotCapturer(this, snapshotProvider::saveSnapshot))));
            addView(confirm);
        }
        if (sessionId == null) sessionId = java.util.UUID.randomUUID().toString();
        if (navigationViewModel != null) navigationViewModel.onRouteRequest(config);
        // As the real view's event dispatcher: the screen, a progress listener, gets the engine's progress.
        if (config.getActivity() instanceof ProgressChangeListener && NavigationHolder.INSTANCE.getNavigation() != null)
            NavigationHolder.INSTANCE.getNavigation().addProgressChangeListener((ProgressChangeListener) config.getActivity());
    }

    /** The start configuration the navigation runs on (its route). */
    public NavigationStartConfig getNavigationConfig() { return navigationConfig; }

    public String getSessionId() { return sessionId; }

    public void updateRouteSource(RouteSource routeSource) { this.routeSource = routeSource; }

    public void resetRouteViews() { addStopActive = false; }

    public void setBottomSheetVisible(boolean visible) {
        mainList.setVisibility(visible ? VISIBLE : GONE);
        altList.setVisibility(visible ? VISIBLE : GONE);
    }

    public boolean isSheetExpanded() { return sheetExpanded; }

    public SheetState getSheetState() { return null; }

    public void dismissSheet() { sheetExpanded = false; }

    /** Collapses an expanded sheet; false when there was nothing to handle. */
    public boolean handleBackPress() {
        if (!sheetExpanded) return false;
        sheetExpanded = false;
        return true;
    }

    public boolean isAddStopActive() { return addStopActive; }

    public void showAddStopPending() { addStopActive = true; }

    public void showTempStop(LatLng latLng, String id) {
        tempStops.put(id, latLng);
        if (mapView != null) mapView.getMap().addMarker(new MarkerOptions().position(latLng));
    }

    public void setTempStopVisible(boolean visible) { addStopActive = visible; }

    public void removeTempStop(String id) { tempStops.remove(id); }

    public void setAlertOnly(boolean alertOnly) { this.alertOnly = alertOnly; }

    public void setIsMuted(Boolean muted) { this.muted = Boolean.TRUE.equals(muted); }

    public void setVolume(Integer volume) { this.volume = volume == null ? 0 : volume; }

    public void setMachineVoice(boolean machineVoice) { this.machineVoice = machineVoice; }

    public void setIgnoredVoiceInstructionTypes(Set<String> types) {
        ignoredVoiceTypes = types == null ? Collections.emptySet() : types;
    }

    public void setOnMuteChanged(Function1<Boolean, Unit> onMuteChanged) { this.onMuteChanged = onMuteChanged; }

    public void setOnAlertOnlyChanged(Function1<Boolean, Unit> l) { this.onAlertOnlyChanged = l; }

    public void setAnalyticsManager(NavigationRepositories analyticsManager) { this.analyticsManager = analyticsManager; }

    public void setWarningMessageManager(WarningMessageQueue queue) { this.warningMessageQueue = queue; }

    public void setAppBuildConfig(AppBuildConfig appBuildConfig) { this.appBuildConfig = appBuildConfig; }

    public void setAndroidAutoDriveEnabled(boolean enabled) { androidAutoDriveEnabled = enabled; }

    public void setInstructionViewModel(InstructionViewModel viewModel) { instructionViewModel = viewModel; }

    public void setEvriTraViewModel(EvriTraViewModel viewModel) { storyViewModel = viewModel; }

    public void setNavigationParkingViewModel(NavigationParkingViewModel viewModel) { parkingViewModel = viewModel; }

    public void setLanraToViewModel(LanraToViewModel viewModel) {
        reportViewModel = viewModel;
        lanraToView.setViewModel(viewModel);
    }

    public void setNavigationRerouteQuestionViewModel(NavigationRerouteViewModel viewModel) { rerouteViewModel = viewModel; }

    public void setBottomSheetOnExitAppClickListener(View.OnClickListener listener) { }

    public void setBottomSheetOnExitNavigationClickListener(View.OnClickListener listener) { }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) sheetExpanded = savedInstanceState.getBoolean(STATE_SHEET_EXPANDED, false);
    }

    public void restoreInstanceState(Bundle savedInstanceState) { restoreState(savedInstanceState); }

    public void saveInstanceState(Bundle outState) { outState.putBoolean(STATE_SHEET_EXPANDED, sheetExpanded); }

    public void onStartNavigation() { if (mapView != null) mapView.onStart(); }

    public void onResumeNavigation() { if (mapView != null) mapView.onResume(); }

    public void onPauseNavigation() { if (mapView != null) mapView.onPause(); }

    public void onStopNavigation() { if (mapView != null) mapView.onStop(); }

    public void onLowMemory() { if (mapView != null) mapView.onLowMemory(); }

    public void release() { if (mapView != null) mapView.onDestroy(); }
}
