/*
 * Dagger factory for SearchPoiStore, needing only the action dispatcher.
 */
package app.store;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchPoiStoreFactory implements Factory<SearchPoiStore> {
  private final Provider<ActionDispatcher> provider;

  private SearchPoiStoreFactory(Provider<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public SearchPoiStore get() {
    // Fetches the dispatcher when called, then constructs a new store, so two calls give two
    // stores, which may share one dispatcher if the provider is scoped.
    return newInstance(provider.get());
  }

  public static SearchPoiStoreFactory create(Provider<ActionDispatcher> provider) {
    return new SearchPoiStoreFactory(provider);
  }

  public static SearchPoiStore newInstance(ActionDispatcher actionDispatcher) {
    return new SearchPoiStore(actionDispatcher);
  }
}
