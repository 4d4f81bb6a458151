/*
 * Supplies a GnssMonitor on demand. create stores the module and the reporter provider. Each get()
 * resolves a reporter and passes it to the static proxyService, which calls the module's binding.
 * Both fields are fixed at construction, so one factory can serve any number of get() calls.
 */
package app.di3;

import analytics.GnssDiagnosticsReporter;
import gnss.integrity2.GnssMonitor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies GnssMonitor from module.bindStore, given a GnssDiagnosticsReporter.
 */
public final class GnssMonitorFactory implements Factory<GnssMonitor> {
  private final AppProvidersModule module;
  private final Provider<GnssDiagnosticsReporter> provider;

  private GnssMonitorFactory(AppProvidersModule module, Provider<GnssDiagnosticsReporter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static GnssMonitorFactory create(AppProvidersModule module, Provider<GnssDiagnosticsReporter> provider) {
    return new GnssMonitorFactory(module, provider);
  }

  /**
   * A null from bindStore throws a NullPointerException here instead of reaching the caller.
   */
  public static GnssMonitor proxyService(AppProvidersModule module, GnssDiagnosticsReporter reporter) {
    return Preconditions.checkNotNullFromProvides(module.bindStore(reporter));
  }

  @Override
  public GnssMonitor get() {
    // The reporter is obtained from provider on each call and is not stored here.
    return proxyService(module, provider.get());
  }
}
