package app.location4;

import app.storage2.LocationEngineProvider;
import app.networklocation.NetworkLocationEngineProvider;
import app.receivers.MapUrlConfig;

/**
 * Each setter assigns one LocationDebugActivity field directly, with no checks of any kind.
 */
public final class LocationServiceInjector {

  public static void setDispatcher(
          LocationDebugActivity target,
          LocationEngineProvider value) {
    target.fusedLocationEngineFactory = value;
  }

  public static void setTracker(
          LocationDebugActivity target,
          NetworkLocationEngineProvider value) {
    target.networkLocationEngineFactory = value;
  }

  public static void setSource(LocationDebugActivity target, MapUrlConfig value) {
    target.servicesConfig = value;
  }
}
