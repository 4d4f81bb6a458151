/*
 * Static setters that write three fields of a LocationDebugActivity from outside. The setter names
 * differ from the fields: setDispatcher sets the fused engine factory, setTracker the network one
 * from app.storage2, and setSource servicesConfig.
 */
package app.location4;

import app.location.LocationEngineProvider;
import app.receivers.MapUrlConfig;

public final class LocationServiceInjector {

  public static void setDispatcher(
          LocationDebugActivity target,
          LocationEngineProvider value) {
    target.baladFusedLocationEngineFactory = value;
  }

  public static void setTracker(
          LocationDebugActivity target,
          app.storage2.LocationEngineProvider value) {
    target.baladNetworkLocationEngineFactory = value;
  }

  public static void setSource(LocationDebugActivity target, MapUrlConfig value) {
    target.servicesConfig = value;
  }
}
