package app.location.engine;

import gnss.integrity.GnssLocationObservationSource;

import app.data.repository.NavigationRepositories;
import app.location.LocationEngineProvider;
import app.radio.LocationTelemetry;
import app.receivers.ElapsedRealtimeSource;
import app.store.BraneNorStateHolder;

import android.content.Context;

import i3.e_2;
import i3.i_2;

/**
 * Match fields by type, not by name: clockProvider supplies LocationTelemetry, analyticsProvider a
 * LocationEngineProvider, and fileProvider a BraneNorStateHolder.
 */
public final class ContextFactory implements e_2<IntegrityEngineFactory> {
  private final i_2<Context> contextProvider;

  private final i_2<GnssLocationObservationSource> storeProvider;

  private final i_2<BraneNorStateHolder> fileProvider;

  private final i_2<NavigationRepositories> cacheProvider;

  private final i_2<ElapsedRealtimeSource> apiProvider;

  private final i_2<app.storage2.LocationEngineSettings> settingsProvider;

  private final i_2<LocationEngineProvider> analyticsProvider;

  private final i_2<LocationTelemetry> clockProvider;

  private ContextFactory(i_2<Context> contextProvider,
      i_2<GnssLocationObservationSource> storeProvider,
      i_2<BraneNorStateHolder> fileProvider,
      i_2<NavigationRepositories> cacheProvider,
      i_2<ElapsedRealtimeSource> apiProvider,
      i_2<app.storage2.LocationEngineSettings> settingsProvider,
      i_2<LocationEngineProvider> analyticsProvider,
      i_2<LocationTelemetry> clockProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.fileProvider = fileProvider;
    this.cacheProvider = cacheProvider;
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
    this.analyticsProvider = analyticsProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * This is the only way to build this factory, since the constructor is private. The eight
   * arguments are matched by position, so their order is fixed.
   */
  public static ContextFactory create(i_2<Context> contextProvider,
      i_2<GnssLocationObservationSource> storeProvider,
      i_2<BraneNorStateHolder> fileProvider,
      i_2<NavigationRepositories> cacheProvider,
      i_2<ElapsedRealtimeSource> apiProvider,
      i_2<app.storage2.LocationEngineSettings> settingsProvider,
      i_2<LocationEngineProvider> analyticsProvider,
      i_2<LocationTelemetry> clockProvider) {
    return new ContextFactory(contextProvider, storeProvider, fileProvider, cacheProvider, apiProvider, settingsProvider, analyticsProvider, clockProvider);
  }

  /**
   * Builds directly from ready values without touching the stored fields. The parameter order must
   * mirror the IntegrityEngineFactory constructor.
   */
  public static IntegrityEngineFactory newInstance(Context context,
      GnssLocationObservationSource gnssLocationObservationSource,
      BraneNorStateHolder braneNorStateHolder, NavigationRepositories cache,
      ElapsedRealtimeSource api, app.storage2.LocationEngineSettings settings,
      LocationEngineProvider analytics, LocationTelemetry clock) {
    return new IntegrityEngineFactory(context, gnssLocationObservationSource, braneNorStateHolder, cache, api, settings, analytics, clock);
  }

  @Override
  public IntegrityEngineFactory get() {
    // All eight fields are read on every call, so each get() yields a new IntegrityEngineFactory
    // with freshly supplied arguments.
    return newInstance(contextProvider.get(), storeProvider.get(), fileProvider.get(), cacheProvider.get(), apiProvider.get(), settingsProvider.get(), analyticsProvider.get(), clockProvider.get());
  }
}
