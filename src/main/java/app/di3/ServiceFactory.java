package app.di3;

import analytics.GnssDiagnosticsReporter;
import gnss.integrity2.GnssMonitor;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies GnssMonitor from module.bindStore, given a GnssDiagnosticsReporter.
 */
public final class ServiceFactory implements e_2<GnssMonitor> {
  private final AppProvidersModule module;
  private final i_2<GnssDiagnosticsReporter> provider;

  private ServiceFactory(AppProvidersModule module, i_2<GnssDiagnosticsReporter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ServiceFactory create(AppProvidersModule module, i_2<GnssDiagnosticsReporter> provider) {
    return new ServiceFactory(module, provider);
  }

  public static GnssMonitor proxyService(AppProvidersModule module, GnssDiagnosticsReporter reporter) {
    return h_2.e(module.bindStore(reporter));
  }

  @Override
  public GnssMonitor get() {
    // The reporter is obtained from provider on each call and is not stored here.
    return proxyService(module, provider.get());
  }
}
