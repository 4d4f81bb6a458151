package app.service;

import app.lanrato.NavigationReportActor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServiceFactory implements Factory<ProviderLocation> {
  private final Provider<NavigationReportActor> sourceProvider;

  private ServiceFactory(Provider<NavigationReportActor> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static ServiceFactory create(Provider<NavigationReportActor> sourceProvider) {
    return new ServiceFactory(sourceProvider);
  }

  public static ProviderLocation newInstance(NavigationReportActor source) {
    return new ProviderLocation(source);
  }

  @Override
  public ProviderLocation get() {
    // Reads the source once per call and returns a new ProviderLocation every time. Nothing is
    // cached.
    return newInstance(sourceProvider.get());
  }
}
