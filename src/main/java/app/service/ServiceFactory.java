package app.service;

import app.lanrato.LanraToActor;

import i3.e_2;
import i3.i_2;

public final class ServiceFactory implements e_2<ProviderLocation> {
  private final i_2<LanraToActor> sourceProvider;

  private ServiceFactory(i_2<LanraToActor> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static ServiceFactory create(i_2<LanraToActor> sourceProvider) {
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
