package app.di3;

import analytics.GnssDiagnosticsReporter;
import app.radio.RadioRepository;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies RadioRepository from module.bindSettingsStore, given a GnssDiagnosticsReporter.
 */
public final class ClientFactory implements e_2<RadioRepository> {
  private final AppProvidersModule module;
  private final i_2<GnssDiagnosticsReporter> provider;

  private ClientFactory(AppProvidersModule module, i_2<GnssDiagnosticsReporter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ClientFactory create(AppProvidersModule module, i_2<GnssDiagnosticsReporter> provider) {
    return new ClientFactory(module, provider);
  }

  public static RadioRepository proxyClient(AppProvidersModule module, GnssDiagnosticsReporter reporter) {
    return h_2.e(module.bindSettingsStore(reporter));
  }

  @Override
  public RadioRepository get() {
    // The reporter is fetched from provider on each call and is not kept.
    return proxyClient(module, provider.get());
  }
}
