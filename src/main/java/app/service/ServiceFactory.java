package app.service;

import app.lanrato.LanraToActor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServiceFactory implements Factory<ProviderLocation> {
  private final Provider<LanraToActor> sourceProvider;

  private ServiceFactory(Provider<LanraToActor> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static ServiceFactory create(Provider<LanraToActor> sourceProvider) {
    return new ServiceFactory(sourceProvider);
  }

  public static ProviderLocation newInstance(LanraToActor source) {
    return new ProviderLocation(source);
  }

  @Override
  public ProviderLocation get() {
    // Reads the source once per call and returns a new ProviderLocation every time. Nothing is
    // cached.
    return newInstance(sourceProvider.get());
  }
}
