package app.di3;

import app.data.repository.SearchQuickAccessRepository;
import app.repository.SearchRepositoryImpl3;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Exposes a SearchRepositoryImpl3 as a SearchQuickAccessRepository through
 * ComponentBindings.asRoute.
 */
public final class SearchQuickAccessRepositoryFactory implements e_2<SearchQuickAccessRepository> {
  private final ComponentBindings module;

  private final i_2<SearchRepositoryImpl3> provider;

  private SearchQuickAccessRepositoryFactory(ComponentBindings module, i_2<SearchRepositoryImpl3> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Static entry point. The implementation goes straight to the module method.
   */
  public static SearchQuickAccessRepository provideSearchQuickAccessRepository(ComponentBindings instance,
      SearchRepositoryImpl3 provider) {
    return h_2.e(instance.asRoute(provider));
  }

  public static SearchQuickAccessRepositoryFactory create(ComponentBindings module,
      i_2<SearchRepositoryImpl3> provider) {
    return new SearchQuickAccessRepositoryFactory(module, provider);
  }

  @Override
  public SearchQuickAccessRepository get() {
    // The provider is asked each time, so how long the implementation lives is decided by its own
    // binding.
    return provideSearchQuickAccessRepository(module, provider.get());
  }
}
