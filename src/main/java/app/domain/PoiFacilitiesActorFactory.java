/*
 * Builds PoiFacilitiesActor instances for dependency injection: the three providers are held from
 * create, and get() takes one value from each and passes them in order to newInstance, which calls
 * the actor's constructor directly.
 */
package app.domain;

import app.data.repository.ActionDispatcher;
import app.data.repository.PoiBundleRepository;

import app.dispatch.ScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PoiFacilitiesActorFactory implements Factory<PoiFacilitiesActor> {
  private final Provider<PoiBundleRepository> pageProvider;

  private final Provider<ScopeProvider> storeProvider;

  private final Provider<ActionDispatcher> placeProvider;

  private PoiFacilitiesActorFactory(Provider<PoiBundleRepository> pageProvider,
      Provider<ScopeProvider> storeProvider, Provider<ActionDispatcher> placeProvider) {
    this.pageProvider = pageProvider;
    this.storeProvider = storeProvider;
    this.placeProvider = placeProvider;
  }

  public static PoiFacilitiesActorFactory create(Provider<PoiBundleRepository> pageProvider,
      Provider<ScopeProvider> storeProvider, Provider<ActionDispatcher> placeProvider) {
    return new PoiFacilitiesActorFactory(pageProvider,storeProvider,placeProvider);
  }

  /**
   * Builds the actor from already resolved dependencies, skipping the providers entirely.
   */
  public static PoiFacilitiesActor newInstance(PoiBundleRepository page, ScopeProvider store,
      ActionDispatcher place) {
    return new PoiFacilitiesActor(page,store,place);
  }

  @Override
  public PoiFacilitiesActor get() {
    // Every call queries each provider again, so sharing of instances depends on the providers'
    // own scoping.
    return newInstance(pageProvider.get(),storeProvider.get(),placeProvider.get());
  }
}
