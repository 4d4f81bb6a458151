package app.store;

import app.data.repository.ActionDispatcher;
import i3.e_2;
import i3.i_2;

/**
 * Builds SearchPoiStore on demand from the dispatcher the provider returns at that time.
 */
public final class SearchPoiStoreFactory implements e_2<SearchPoiStore> {
  private final i_2<ActionDispatcher> provider;

  private SearchPoiStoreFactory(i_2<ActionDispatcher> provider) {
    this.provider = provider;
  }

  @Override
  public SearchPoiStore get() {
    // Returns a separate instance each time.
    return newInstance(provider.get());
  }

  public static SearchPoiStoreFactory create(i_2<ActionDispatcher> provider) {
    return new SearchPoiStoreFactory(provider);
  }

  public static SearchPoiStore newInstance(ActionDispatcher actionDispatcher) {
    return new SearchPoiStore(actionDispatcher);
  }
}
