package app.di3;

import analytics.GnssDiagnosticsReporter;
import app.radio.RadioRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies RadioRepository from module.bindSettingsStore, given a GnssDiagnosticsReporter.
 */
public final class ClientFactory implements Factory<RadioRepository> {
  private final AppProvidersModule2 module;
  private final Provider<GnssDiagnosticsReporter> provider;

  private ClientFactory(AppProvidersModule2 module, Provider<GnssDiagnosticsReporter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ClientFactory create(AppProvidersModule2 module, Provider<GnssDiagnosticsReporter> provider) {
    return new ClientFactory(module, provider);
  }

  public static RadioRepository proxyClient(AppProvidersModule2 module, GnssDiagnosticsReporter reporter) {
    return Preconditions.checkNotNullFromProvides(module.bindSettingsStore(reporter));
  }

  @Override
  public RadioRepository get() {
    // The reporter is fetched from provider on each call and is not kept.
    return proxyClient(module, provider.get());
  }
}
