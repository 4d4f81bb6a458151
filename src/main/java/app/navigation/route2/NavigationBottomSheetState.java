/*
 * Holds the settings and collaborators for a navigation screen: the route, the mute, tracking and
 * simulation switches, the navigation session options, and the camera, traffic, trip and location
 * objects. The constructor is private, so instances come only from NavigationStateBuilder.build().
 * createBuilder gives a builder preloaded with defaults, callers chain setters, and build() copies
 * every builder field positionally into the constructor. The fields are final, but the getters
 * hand back the stored references unchanged, so mutable objects such as the route or session are
 * shared with whoever supplied them.
 */
package app.navigation.route2;

import app.location.mock.LocationTrace;
import app.location.mock.MockLocationListener;
import app.navigation.config.DefaultNavigationBehavior;
import app.navigation.config.NavigationBehavior;
import app.routeline.RouteRenderer;
import app.routeline.Waypoint;
import app.traffic.TrafficSource;
import app.trip.TripSession;
import app.voice.CameraSettings;
import app.voice.DataStore;

import bitmap.callback.BitmapListener;
import bitmap.callback.CameraListener;
import bitmap.callback.ErrorListener;
import bitmap.callback.OptionalListener;
import bitmap.callback.RouteCallback;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.mapboxsdk.location.engine.LocationEngine;

import ir.obredex.navigation.core.navigation.NavigationSession;

import java.util.List;

public class NavigationBottomSheetState extends BaseViewHolder {
    private final DirectionsRoute route;

    private final Integer peekHeight;

    private final Integer cancelIconRes;

    private final boolean muted;

    private final boolean tracking;

    private final String title;

    private final String subtitle;

    /**
     * Filled by the builder's setNavigationOptions and exposed through getNavigationOptions.
     */
    private final NavigationSession navigationSession;

    private final BitmapListener notifier;

    private final TripSession tripSession;

    /**
     * Filled by the builder's setProgressListener and exposed through getCameraListener.
     */
    private final CameraListener cameraListener;

    /**
     * Holds the TrafficSource passed to setCameraSettings, and getTrafficSource returns it.
     */
    private final TrafficSource cameraSettings;

    private final MockLocationListener locationFilter;

    private final RouteRenderer routeRenderer;

    private final List<Waypoint> waypoints;

    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;

    private final RouteCallback routeCallback;

    private final DataStore dataStore;

    private final LocationEngine locationEngine;

    private final LocationTrace routeSettings;

    /**
     * Holds the CameraSettings passed to setCameraController, and getCameraSettings returns it.
     */
    private final CameraSettings cameraController;

    /**
     * True when built from createBuilder unless overridden, and false from a plain newBuilder.
     */
    private final boolean simulated;

    private final NavigationBehavior behavior;

    /**
     * Defaults applied: a session from an unconfigured NavigationSession builder, muted false,
     * simulated true, a new DefaultNavigationBehavior, and tracking true. Each setter just
     * replaces its field, so later calls overwrite these. Each call creates a fresh builder,
     * session and behavior, so separate builders never share them.
     */
    public static NavigationBottomSheetState.NavigationStateBuilder createBuilder() {
        return NavigationStateBuilder.newBuilder().setNavigationOptions(NavigationSession.builder().build()).setMuted(false).setSimulated(true).setBehavior(new DefaultNavigationBehavior()).setTracking(true);
    }

    /**
     * Overrides BaseViewHolder's getRoute and returns null when setRoute was never called on the
     * builder.
     */
    @Override
    public DirectionsRoute getRoute() {
        return route;
    }

    public ErrorListener getErrorListener() {
        return null;
    }

    public BottomSheetBehavior.BottomSheetCallback getBottomSheetCallback() {
        return bottomSheetCallback;
    }

    public RouteCallback getRouteCallback() {
        return routeCallback;
    }

    public MockLocationListener getLocationFilter() {
        return locationFilter;
    }

    public LocationEngine getLocationEngine() {
        return locationEngine;
    }

    public LocationTrace getRouteSettings() {
        return routeSettings;
    }

    public boolean isSimulated() {
        return simulated;
    }

    public RouteRenderer getRouteRenderer() {
        return routeRenderer;
    }

    public List<Waypoint> getWaypoints() {
        return waypoints;
    }

    public CameraListener getCameraListener() {
        return cameraListener;
    }

    public NavigationSession getNavigationOptions() {
        return navigationSession;
    }

    public NavigationBehavior getBehavior() {
        return behavior;
    }

    public CameraSettings getCameraSettings() {
        return cameraController;
    }

    public TrafficSource getTrafficSource() {
        return cameraSettings;
    }

    public TripSession getTripSession() {
        return tripSession;
    }

    public boolean isMuted() {
        return muted;
    }

    public BitmapListener getNotifier() {
        return notifier;
    }

    public OptionalListener getOptionalListener() {
        return null;
    }

    public boolean isTracking() {
        return tracking;
    }

    /**
     * Parameters are positional, and neighbours share types (peekHeight and cancelIconRes are
     * Integers, muted and tracking are booleans, title and subtitle are Strings). Any reordering
     * must be mirrored in build(), or values land in the wrong fields without a compile error.
     */
    private NavigationBottomSheetState(DirectionsRoute route, Integer peekHeight, Integer cancelIconRes, boolean muted,
        boolean tracking, String title, String subtitle, NavigationSession navigationSession,
        BitmapListener notifier, TripSession tripSession, CameraListener cameraListener,
        TrafficSource cameraSettings, MockLocationListener locationFilter, RouteRenderer routeRenderer, List<Waypoint> waypoints, BottomSheetBehavior.BottomSheetCallback bottomSheetCallback, RouteCallback routeCallback, OptionalListener optionalListener, ErrorListener errorListener, DataStore dataStore, LocationEngine locationEngine, LocationTrace routeSettings, CameraSettings cameraController, boolean simulated, NavigationBehavior behavior) {
        this.route = route;
        this.peekHeight = peekHeight;
        this.cancelIconRes = cancelIconRes;
        this.muted = muted;
        this.tracking = tracking;
        this.title = title;
        this.subtitle = subtitle;
        this.navigationSession = navigationSession;
        this.notifier = notifier;
        this.tripSession = tripSession;
        this.cameraListener = cameraListener;
        this.cameraSettings = cameraSettings;
        this.locationFilter = locationFilter;
        this.routeRenderer = routeRenderer;
        this.waypoints = waypoints;
        this.bottomSheetCallback = bottomSheetCallback;
        this.routeCallback = routeCallback;
        this.dataStore = dataStore;
        this.locationEngine = locationEngine;
        this.routeSettings = routeSettings;
        this.cameraController = cameraController;
        this.simulated = simulated;
        this.behavior = behavior;
    }

    /**
     * Mutable and unsynchronized. Each setter returns this for chaining, and build() can be called
     * repeatedly, each call making a new state from the builder's current values.
     */
    public static final class NavigationStateBuilder {
        private DirectionsRoute route;

        private Integer peekHeight;

        private Integer cancelIconRes;

        private boolean muted;

        private boolean tracking;

        private String title;

        private String subtitle;

        private NavigationSession navigationSession;

        private BitmapListener notifier;

        private TripSession tripSession;

        private CameraListener cameraListener;

        private TrafficSource cameraSettings;

        private MockLocationListener locationFilter;

        private RouteRenderer routeRenderer;

        private List<Waypoint> waypoints;

        private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;

        private RouteCallback routeCallback;

        private DataStore dataStore;

        private LocationEngine locationEngine;

        private LocationTrace routeSettings;

        private CameraSettings cameraController;

        private boolean simulated;

        private NavigationBehavior behavior;

        /**
         * Private, so a builder comes only from newBuilder or createBuilder.
         */
        private NavigationStateBuilder() {
        }

        /**
         * Returns a builder with plain Java defaults: every reference null and every boolean
         * false, including simulated and tracking, unlike createBuilder.
         */
        static NavigationBottomSheetState.NavigationStateBuilder newBuilder() {
            return instantiate();
        }

        private static NavigationBottomSheetState.NavigationStateBuilder instantiate() {
            return new NavigationBottomSheetState.NavigationStateBuilder();
        }

        /**
         * Reads the fields at call time, so setter calls made later on this builder do not change
         * states already built, though referenced objects stay shared.
         */
        public NavigationBottomSheetState build() {
            return new NavigationBottomSheetState(route, peekHeight, cancelIconRes, muted, tracking, title, subtitle, navigationSession, notifier, tripSession, cameraListener, cameraSettings, locationFilter, routeRenderer, waypoints, bottomSheetCallback, routeCallback, null, null, dataStore, locationEngine, routeSettings, cameraController, simulated, behavior);
        }

        public NavigationBottomSheetState.NavigationStateBuilder setRoute(DirectionsRoute route) {
            this.route = route;
            return this;
        }

        public NavigationBottomSheetState.NavigationStateBuilder setLocationFilter(MockLocationListener locationFilter) {
            this.locationFilter = locationFilter;
            return this;
        }

        public NavigationBottomSheetState.NavigationStateBuilder setRouteSettings(LocationTrace routeSettings) {
            this.routeSettings = routeSettings;
            return this;
        }

        /**
         * Overrides the true default that createBuilder sets.
         */
        public NavigationBottomSheetState.NavigationStateBuilder setSimulated(boolean simulated) {
            this.simulated = simulated;
            return this;
        }

        /**
         * Stores into cameraListener, which getCameraListener returns.
         */
        public NavigationBottomSheetState.NavigationStateBuilder setProgressListener(CameraListener cameraListener) {
            this.cameraListener = cameraListener;
            return this;
        }

        /**
         * Replaces the default session that createBuilder installs.
         */
        public NavigationBottomSheetState.NavigationStateBuilder setNavigationOptions(NavigationSession navigationSession) {
            this.navigationSession = navigationSession;
            return this;
        }

        public NavigationBottomSheetState.NavigationStateBuilder setBehavior(NavigationBehavior behavior) {
            this.behavior = behavior;
            return this;
        }

        /**
         * Stores a CameraSettings, read back through getCameraSettings.
         */
        public NavigationBottomSheetState.NavigationStateBuilder setCameraController(CameraSettings cameraController) {
            this.cameraController = cameraController;
            return this;
        }

        /**
         * Stores a TrafficSource, read back through getTrafficSource and not getCameraSettings.
         */
        public NavigationBottomSheetState.NavigationStateBuilder setCameraSettings(TrafficSource cameraSettings) {
            this.cameraSettings = cameraSettings;
            return this;
        }

        public NavigationBottomSheetState.NavigationStateBuilder setTripSession(TripSession tripSession) {
            this.tripSession = tripSession;
            return this;
        }

        public NavigationBottomSheetState.NavigationStateBuilder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        public NavigationBottomSheetState.NavigationStateBuilder setNotifier(BitmapListener notifier) {
            this.notifier = notifier;
            return this;
        }

        /**
         * Overrides the true default that createBuilder sets.
         */
        public NavigationBottomSheetState.NavigationStateBuilder setTracking(boolean tracking) {
            this.tracking = tracking;
            return this;
        }
    }
}
