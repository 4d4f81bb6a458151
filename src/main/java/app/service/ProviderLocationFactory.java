/*
 * Dagger factory that builds a ProviderLocation from a NavigationReportActor. create stores the
 * actor's provider without asking it for anything. get asks the provider for an actor on each call
 * and passes it to newInstance, which calls the ProviderLocation constructor.
 */
package app.service;

import app.lanrato.NavigationReportActor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProviderLocationFactory implements Factory<ProviderLocation> {
  private final Provider<NavigationReportActor> sourceProvider;

  private ProviderLocationFactory(Provider<NavigationReportActor> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static ProviderLocationFactory create(Provider<NavigationReportActor> sourceProvider) {
    return new ProviderLocationFactory(sourceProvider);
  }

  /**
   * Lets a caller that already holds an actor build a ProviderLocation without going through a
   * provider.
   */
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
