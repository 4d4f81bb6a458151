package ir.obredex.navigation.core.navigation;

import java.util.Map;

import carhost.CarNavigationHost;
import okhttp3.OkHttpClient;

/**
 * The options the navigation engine is started with (HTTP client, directions URL, car host, offline and reroute
 * switches, extra route options), as NavigationActivity builds them.
 */
public class NavigationCore {
    private final Builder builder;

    private NavigationCore(Builder builder) { this.builder = builder; }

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
