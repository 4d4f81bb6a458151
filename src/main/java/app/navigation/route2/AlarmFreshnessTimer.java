/*
 * An immutable set of start options filled in through the nested Builder. build() hands the
 * builder to the private constructor, which copies each of the four fields once, so later setter
 * calls on the same builder do not change an instance already built. No setter is required:
 * build() on a fresh builder gives a null route, simulated false and both themes null.
 */
package app.navigation.route2;

import androidx.annotation.Nullable;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

/**
 * What the navigation screen starts with: the route, whether to simulate driving along it, and
 * the light and dark themes to use (null keeps the saved ones).
 */
public final class AlarmFreshnessTimer {
    private final DirectionsRoute directionsRoute;
    private final boolean simulated;
    @Nullable private final Integer lightTheme;
    @Nullable private final Integer darkTheme;

    private AlarmFreshnessTimer(Builder builder) {
        directionsRoute = builder.directionsRoute;
        simulated = builder.simulated;
        lightTheme = builder.lightTheme;
        darkTheme = builder.darkTheme;
    }

    public static Builder builder() {
        return new Builder();
    }

    public DirectionsRoute getDirectionsRoute() {
        return directionsRoute;
    }

    public boolean isSimulated() {
        return simulated;
    }

    @Nullable
    public Integer getLightTheme() {
        return lightTheme;
    }

    @Nullable
    public Integer getDarkTheme() {
        return darkTheme;
    }

    public static final class Builder {
        private DirectionsRoute directionsRoute;
        /**
         * Stays false unless simulated(true) is called, because a primitive boolean field starts
         * as false.
         */
        private boolean simulated;
        private Integer lightTheme;
        private Integer darkTheme;

        public Builder directionsRoute(DirectionsRoute directionsRoute) {
            this.directionsRoute = directionsRoute;
            return this;
        }

        public Builder simulated(boolean simulated) {
            this.simulated = simulated;
            return this;
        }

        public Builder lightTheme(Integer lightTheme) {
            this.lightTheme = lightTheme;
            return this;
        }

        public Builder darkTheme(Integer darkTheme) {
            this.darkTheme = darkTheme;
            return this;
        }

        /**
         * Checks nothing, so a route that was never set comes back as null from
         * getDirectionsRoute().
         */
        public AlarmFreshnessTimer build() {
            return new AlarmFreshnessTimer(this);
        }
    }
}
