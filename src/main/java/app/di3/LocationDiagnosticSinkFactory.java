/*
 * Supplies a LocationDiagnosticSink on demand from the same two inputs as GnssMonitorFactory: an
 * AppProvidersModule and a GnssDiagnosticsReporter provider. create only stores them. Each get()
 * resolves a reporter and passes it to proxyClient, which calls the module's binding.
 */
package app.di3;

import analytics.GnssDiagnosticsReporter;
import app.radio.LocationDiagnosticSink;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies LocationDiagnosticSink from module.bindSettingsStore, given a GnssDiagnosticsReporter.
 */
public final class LocationDiagnosticSinkFactory implements Factory<LocationDiagnosticSink> {
  private final AppProvidersModule module;
  private final Provider<GnssDiagnosticsReporter> provider;

  private LocationDiagnosticSinkFactory(AppProvidersModule module, Provider<GnssDiagnosticsReporter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static LocationDiagnosticSinkFactory create(AppProvidersModule module, Provider<GnssDiagnosticsReporter> provider) {
    return new LocationDiagnosticSinkFactory(module, provider);
  }

  /**
   * This can be called without a factory when the module and reporter are already at hand. A null
   * result throws a NullPointerException rather than being returned.
   */
  public static LocationDiagnosticSink proxyClient(AppProvidersModule module, GnssDiagnosticsReporter reporter) {
    return Preconditions.checkNotNullFromProvides(module.bindSettingsStore(reporter));
  }

  @Override
  public LocationDiagnosticSink get() {
    // The reporter is fetched from provider on each call and is not kept.
    return proxyClient(module, provider.get());
  }
}
