/*
 * Builds IntegrityEngineFactory objects for Dagger from eight providers: the context, the GNSS
 * observation source, the integrity state holder, the navigation repositories, an elapsed-realtime
 * clock, two different LocationEngineProvider types and location telemetry. create stores the
 * providers. get() resolves all eight and hands them by position to newInstance, which calls the
 * IntegrityEngineFactory constructor, so each call yields a new instance.
 */
package app.location.engine;

import gnss.integrity.GnssLocationObservationSource;

import app.data.repository.NavigationRepositories;
import app.location.LocationEngineProvider;
import app.radio.LocationTelemetry;
import app.receivers.ElapsedRealtimeSource;
import app.store.GnssIntegrityStateHolder;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IntegrityEngineFactoryFactory implements Factory<IntegrityEngineFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<GnssLocationObservationSource> storeProvider;

  private final Provider<GnssIntegrityStateHolder> fileProvider;

  private final Provider<NavigationRepositories> cacheProvider;

  private final Provider<ElapsedRealtimeSource> apiProvider;

  /**
   * This holds the app.storage2 LocationEngineProvider. It is a different type from the imported
   * app.location one held in analyticsProvider, and only the package name tells them apart here.
   */
  private final Provider<app.storage2.LocationEngineProvider> settingsProvider;

  private final Provider<LocationEngineProvider> analyticsProvider;

  private final Provider<LocationTelemetry> clockProvider;

  /**
   * The field and parameter names differ from the types they carry. For example, cacheProvider
   * gives NavigationRepositories and clockProvider gives LocationTelemetry, so follow the types
   * when rewiring.
   */
  private IntegrityEngineFactoryFactory(Provider<Context> contextProvider,
      Provider<GnssLocationObservationSource> storeProvider,
      Provider<GnssIntegrityStateHolder> fileProvider,
      Provider<NavigationRepositories> cacheProvider,
      Provider<ElapsedRealtimeSource> apiProvider,
      Provider<app.storage2.LocationEngineProvider> settingsProvider,
      Provider<LocationEngineProvider> analyticsProvider,
      Provider<LocationTelemetry> clockProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.fileProvider = fileProvider;
    this.cacheProvider = cacheProvider;
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.clockProvider = clockProvider;
  }

  public static IntegrityEngineFactoryFactory create(Provider<Context> contextProvider,
      Provider<GnssLocationObservationSource> storeProvider,
      Provider<GnssIntegrityStateHolder> fileProvider,
      Provider<NavigationRepositories> cacheProvider,
      Provider<ElapsedRealtimeSource> apiProvider,
      Provider<app.storage2.LocationEngineProvider> settingsProvider,
      Provider<LocationEngineProvider> analyticsProvider,
      Provider<LocationTelemetry> clockProvider) {
    return new IntegrityEngineFactoryFactory(contextProvider, storeProvider, fileProvider, cacheProvider, apiProvider, settingsProvider, analyticsProvider, clockProvider);
  }

  /**
   * The parameters keep the same order as the fields, so settings is the app.storage2 provider and
   * analytics is the app.location one.
   */
  public static IntegrityEngineFactory newInstance(Context context,
      GnssLocationObservationSource gnssLocationObservationSource,
      GnssIntegrityStateHolder gnssIntegrityStateHolder, NavigationRepositories cache,
      ElapsedRealtimeSource api, app.storage2.LocationEngineProvider settings,
      LocationEngineProvider analytics, LocationTelemetry clock) {
    return new IntegrityEngineFactory(context, gnssLocationObservationSource, gnssIntegrityStateHolder, cache, api, settings, analytics, clock);
  }

  @Override
  public IntegrityEngineFactory get() {
    // Each provider is asked once per call, and none of the results is kept.
    return newInstance(contextProvider.get(), storeProvider.get(), fileProvider.get(), cacheProvider.get(), apiProvider.get(), settingsProvider.get(), analyticsProvider.get(), clockProvider.get());
  }
}
