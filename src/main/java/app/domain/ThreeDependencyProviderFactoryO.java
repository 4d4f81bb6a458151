package app.domain;

import app.data.repository.ActionDispatcher;
import app.data.repository.PoiBundleRepository;

import app.dispatch.ScopeProvider;

import i3.e_2;
import i3.i_2;

/**
 * Builds a new PoiFacilitiesActor on every get(), taking repository, scope provider and dispatcher
 * in that order.
 */
public final class ThreeDependencyProviderFactoryO implements e_2<PoiFacilitiesActor> {
  private final i_2<PoiBundleRepository> pageProvider;

  private final i_2<ScopeProvider> storeProvider;

  private final i_2<ActionDispatcher> placeProvider;

  private ThreeDependencyProviderFactoryO(i_2<PoiBundleRepository> pageProvider,
      i_2<ScopeProvider> storeProvider, i_2<ActionDispatcher> placeProvider) {
    this.pageProvider = pageProvider;
    this.storeProvider = storeProvider;
    this.placeProvider = placeProvider;
  }

  public static ThreeDependencyProviderFactoryO create(i_2<PoiBundleRepository> pageProvider,
      i_2<ScopeProvider> storeProvider, i_2<ActionDispatcher> placeProvider) {
    return new ThreeDependencyProviderFactoryO(pageProvider,storeProvider,placeProvider);
  }

  public static PoiFacilitiesActor newInstance(PoiBundleRepository page, ScopeProvider store,
      ActionDispatcher place) {
    return new PoiFacilitiesActor(page,store,place);
  }

  @Override
  public PoiFacilitiesActor get() {
    // Provider order follows the PoiFacilitiesActor constructor, not the order used by the other
    // factories.
    return newInstance(pageProvider.get(),storeProvider.get(),placeProvider.get());
  }
}
