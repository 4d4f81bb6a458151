package app.alerts;

import app.radio.LocationTelemetry;

public final class ConfigInjector {
  /**
   * Writes the field directly, so locationTelemetry must stay visible within app.alerts.
   */
  public static void inject(MainViewModel instance, LocationTelemetry sessionConfig) {
    instance.locationTelemetry = sessionConfig;
  }
}
