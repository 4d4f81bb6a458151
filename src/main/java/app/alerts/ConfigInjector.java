/*
 * Sets a LocationViewModel's analytics field to the given telemetry.
 */
package app.alerts;

import app.radio.LocationTelemetry;

public final class ConfigInjector {
  public static void inject(LocationViewModel instance, LocationTelemetry sessionConfig) {
    instance.analytics = sessionConfig;
  }
}
