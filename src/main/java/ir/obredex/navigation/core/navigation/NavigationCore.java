package ir.obredex.navigation.core.navigation;

import android.content.Context;
import android.location.Location;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.mapboxsdk.location.engine.LocationEngine;
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.data.repository.MapEventHandler;
import banner.BannerData;
import carhost.CarNavigationHost;
import guidance.CameraData;
import milestone.BannerInstructionMilestone;
import milestone.Milestone;
import milestone.MilestoneEventListener;
import navigation.NavigationHolder;
import navigation.progress.ProgressListener;
import okhttp3.OkHttpClient;
import reroute.FasterRouteListener;
import replay.NavigationEventListener;
import route.RouteRefreshListener;
import voice.InstructionManager;

/**
 * The options the navigation engine is started with (HTTP client, directions URL, car host, offline and reroute
 * switches, extra route options), as NavigationActivity builds them; and, made by NavigationCoreFactory, the
 * engine itself: it runs a MapboxNavigation (the navigation service) on its location engine with the store
 * subscribers it was given and the off-route listeners added, and tells its listeners of each published progress
 * (raw fix, progress, milestones reached), of running and of route refreshes.
 */
public class NavigationCore implements AdImageBannerItem {
    private final Builder builder;
    private Context context;
    private NavigationOptions options;
    private LocationEngine locationEngine;
    private final List<MapEventHandler> storeSubscribers = new ArrayList<>();
    private final List<ProgressListener> progressListeners = new CopyOnWriteArrayList<>();
    private final List<Milestone> milestones = new CopyOnWriteArrayList<>();
    private final List<MilestoneEventListener> milestoneListeners = new CopyOnWriteArrayList<>();
    private final List<NavigationEventListener> navigationEventListeners = new CopyOnWriteArrayList<>();
    private final List<NavigationEventListener> rawLocationListeners = new CopyOnWriteArrayList<>();
    private final List<FasterRouteListener> fasterRouteListeners = new CopyOnWriteArrayList<>();
    private final List<RouteRefreshListener> routeRefreshListeners = new CopyOnWriteArrayList<>();
    private MapboxNavigation navigation;
    private InstructionManager speechPlayer;
    private DirectionsRoute route;
    private RouteProgress lastProgress;
    private BannerData bannerData;
    private CameraData cameraData;

    private NavigationCore(Builder builder) { this.builder = builder; }

    /**
     * The engine: the banner milestone is always on, so a new step's banner reaches the milestone listeners.
     */
    public NavigationCore(Context context, NavigationOptions options, LocationEngine locationEngine,
            List<MapEventHandler> storeSubscribers) {
        this(new Builder());
        this.context = context.getApplicationContext();
        this.options = options;
        this.locationEngine = locationEngine;
        this.storeSubscribers.addAll(storeSubscribers);
        milestones.add(new BannerInstructionMilestone());
    }

    /**
     * Follows the route: the first call starts the navigation service, later ones (a reroute, a faster route)
     * only change the route followed.
     */
    public void startNavigation(DirectionsRoute route) {
        this.route = route;
        if (navigation != null) return;
        navigation = new MapboxNavigation(context, locationEngine, new ArrayList<>(storeSubscribers));
        NavigationHolder.INSTANCE.setNavigation(navigation);
        navigation.startNavigation();
        for (NavigationEventListener listener : navigationEventListeners) listener.onRunning(true);
    }

    public void stopNavigation() {
        if (navigation == null) return;
        navigation.endNavigation();
        if (NavigationHolder.INSTANCE.getNavigation() == navigation) NavigationHolder.INSTANCE.clear();
        navigation = null;
        lastProgress = null;
        for (NavigationEventListener listener : navigationEventListeners) listener.onRunning(false);
    }

    /** Stops the navigation and forgets every listener. */
    public void onDestroy() {
        stopNavigation();
        progressListeners.clear();
        milestoneListeners.clear();
        navigationEventListeners.clear();
        rawLocationListeners.clear();
        fasterRouteListeners.clear();
        routeRefreshListeners.clear();
    }

    /** The running navigation (its service), or null. */
    public MapboxNavigation getNavigation() { return navigation; }

    /** Off route while the last progress is not on the route. */
    public boolean isOffRoute() { return lastProgress != null && !lastProgress.isOnRoute(); }

    /** The engine the next start of the navigation service tracks. */
    public void setLocationEngine(LocationEngine locationEngine) { this.locationEngine = locationEngine; }

    /** Store subscribers the navigation service registers while the navigation runs. */
    public void addOffRouteListeners(MapEventHandler... listeners) {
        Collections.addAll(storeSubscribers, listeners);
    }

    public void addProgressChangeListener(ProgressListener listener) {
        if (!progressListeners.contains(listener)) progressListeners.add(listener);
    }

    public void addMilestoneEventListener(MilestoneEventListener listener) { milestoneListeners.add(listener); }

    public void addMilestones(List<Milestone> milestones) { this.milestones.addAll(milestones); }

    public void addNavigationEventListener(NavigationEventListener listener) {
        navigationEventListeners.add(listener);
        listener.onRunning(navigation != null);
    }

    public void addFasterRouteListener(FasterRouteListener listener) { fasterRouteListeners.add(listener); }

    public void addRouteRefreshListener(RouteRefreshListener listener) { routeRefreshListeners.add(listener); }

    public void addRawLocationListener(NavigationEventListener listener) { rawLocationListeners.add(listener); }

    /** The speech player the navigation speaks through; returns the one now set. */
    public InstructionManager setSpeechPlayer(InstructionManager speechPlayer) {
        this.speechPlayer = speechPlayer;
        return this.speechPlayer;
    }

    /**
     * One progress of the running navigation: the raw fix to its raw-location listeners, the matched fix and
     * progress to its progress listeners, then the milestones it reaches.
     */
    public void publishProgress(Location rawLocation, Location location, RouteProgress progress) {
        if (navigation == null || progress == null) return;
        RouteProgress previous = lastProgress;
        lastProgress = progress;
        for (NavigationEventListener listener : rawLocationListeners) {
            listener.onLocationChanged(rawLocation, location, progress);
        }
        for (ProgressListener listener : progressListeners) listener.onProgress(location, progress);
        for (Milestone milestone : milestones) {
            if (milestone.isOccurring(previous, progress)) {
                for (MilestoneEventListener listener : milestoneListeners) {
                    listener.onMilestoneEvent(progress, milestone.getInstruction(), milestone);
                }
            }
        }
    }

    @Override
    public void setProgressListener(ProgressListener listener) { addProgressChangeListener(listener); }

    @Override
    public void onProgressListener(ProgressListener listener) { addProgressChangeListener(listener); }

    @Override
    public void setBannerData(BannerData bannerData) { this.bannerData = bannerData; }

    @Override
    public void onBannerData(BannerData bannerData) { this.bannerData = bannerData; }

    @Override
    public void setCameraData(CameraData cameraData) { this.cameraData = cameraData; }

    @Override
    public void onCameraData(CameraData cameraData) { this.cameraData = cameraData; }

    public static Builder builder() { return new Builder(); }

    public OkHttpClient getHttpClient() { return builder.httpClient; }

    public String getDirectionUrl() { return builder.directionUrl; }

    public CarNavigationHost getCarNavigationHost() { return builder.carNavigationHost; }

    public boolean isOfflineEnabled() { return builder.offlineEnabled; }

    public Map<String, String> getRouteOptions() { return builder.routeOptions; }

    public boolean isRerouteEnabled() { return builder.rerouteEnabled; }

    public static class Builder {
        private OkHttpClient httpClient;
        private String directionUrl;
        private CarNavigationHost carNavigationHost;
        private boolean offlineEnabled;
        private Map<String, String> routeOptions;
        private boolean rerouteEnabled;

        public Builder setHttpClient(OkHttpClient httpClient) { this.httpClient = httpClient; return this; }

        public Builder setDirectionUrl(String directionUrl) { this.directionUrl = directionUrl; return this; }

        public Builder setCarNavigationHost(CarNavigationHost host) { this.carNavigationHost = host; return this; }

        public Builder setOfflineEnabled(boolean offlineEnabled) { this.offlineEnabled = offlineEnabled; return this; }

        public Builder setRouteOptions(Map<String, String> routeOptions) { this.routeOptions = routeOptions; return this; }

        public Builder setRerouteEnabled(boolean rerouteEnabled) { this.rerouteEnabled = rerouteEnabled; return this; }

        public NavigationCore build() { return new NavigationCore(this); }
    }
}
