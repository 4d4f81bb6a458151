/*
 * Holds one PendingIntent in a final field, set only through the nested Builder; if
 * setPendingIntent is never called, build() yields a config whose intent is null.
 */
package car;

import android.app.PendingIntent;

/**
 * How the car screen is reached from the navigation: the intent it opens.
 */
public class CarNavigationConfig {
    private final PendingIntent pendingIntent;

    private CarNavigationConfig(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public PendingIntent getPendingIntent() { return pendingIntent; }

    public static class Builder {
        private PendingIntent pendingIntent;

        public Builder setPendingIntent(PendingIntent pendingIntent) {
            this.pendingIntent = pendingIntent;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current intent, so one builder can
         * produce several configs.
         */
        public CarNavigationConfig build() { return new CarNavigationConfig(pendingIntent); }
    }
}
