/*
 * Dagger factory that assembles a LocationEngineProvider through
 * AppProvidersModule.provideGeolocator from four inputs: a geolocate data source, a
 * CellWifiScanner, a GnssIntegrityStateHolder and a DispatcherProvider. Each input has its own
 * Provider field. get() reads all four and forwards them to the static provideGeolocateRepository,
 * which checks the module's result for null. No engine is stored, so every get() calls the module
 * again.
 */
package app.di3;

import app.dispatch.DispatcherProvider;
import app.store.GnssIntegrityStateHolder;
import app.storage2.CellWifiScanner;
import app.storage2.LocationEngineProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ir.obredex.location.network.BaladGeolocateDataSource;

public final class LocationEngineProviderFactory implements Factory<LocationEngineProvider> {
  private final AppProvidersModule module;

  /**
   * Supplies the geolocate data source, which is the first argument given to provideGeolocator.
   */
  private final Provider<BaladGeolocateDataSource> sourceProvider;

  private final Provider<CellWifiScanner> scannerProvider;

  private final Provider<GnssIntegrityStateHolder> gnssProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private LocationEngineProviderFactory(AppProvidersModule module,
      Provider<BaladGeolocateDataSource> sourceProvider, Provider<CellWifiScanner> scannerProvider,
      Provider<GnssIntegrityStateHolder> gnssProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.scannerProvider = scannerProvider;
    this.gnssProvider = gnssProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static LocationEngineProviderFactory create(AppProvidersModule module,
      Provider<BaladGeolocateDataSource> sourceProvider, Provider<CellWifiScanner> scannerProvider,
      Provider<GnssIntegrityStateHolder> gnssProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new LocationEngineProviderFactory(module, sourceProvider, scannerProvider, gnssProvider, dispatcherProvider);
  }

  /**
   * Parameter order must match provideGeolocator's: source, scanner, gnss, dispatcher. A null from
   * the module raises NullPointerException.
   */
  public static LocationEngineProvider provideGeolocateRepository(AppProvidersModule instance,
      BaladGeolocateDataSource source, CellWifiScanner scanner, GnssIntegrityStateHolder gnss,
      DispatcherProvider dispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideGeolocator(source, scanner, gnss, dispatcher));
  }

  @Override
  public LocationEngineProvider get() {
    // Providers are read left to right. If one throws, the later ones are never asked and no
    // engine is built.
    return provideGeolocateRepository(module, sourceProvider.get(), scannerProvider.get(), gnssProvider.get(), dispatcherProvider.get());
  }
}
