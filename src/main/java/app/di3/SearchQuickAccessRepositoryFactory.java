/*
 * Exposes a SearchRepositoryImpl3 as the SearchQuickAccessRepository the graph asks for, through
 * ComponentBindings.asRoute. create captures the module and the implementation provider, and get()
 * resolves the implementation and delegates to the static provideSearchQuickAccessRepository.
 */
package app.di3;

import app.data.repository.SearchQuickAccessRepository;
import app.repository.SearchRepositoryImpl3;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchQuickAccessRepositoryFactory implements Factory<SearchQuickAccessRepository> {
  private final ComponentBindings module;

  private final Provider<SearchRepositoryImpl3> provider;

  private SearchQuickAccessRepositoryFactory(ComponentBindings module, Provider<SearchRepositoryImpl3> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static SearchQuickAccessRepository provideSearchQuickAccessRepository(ComponentBindings instance,
      SearchRepositoryImpl3 provider) {
    // A null from asRoute makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.asRoute(provider));
  }

  public static SearchQuickAccessRepositoryFactory create(ComponentBindings module,
      Provider<SearchRepositoryImpl3> provider) {
    return new SearchQuickAccessRepositoryFactory(module, provider);
  }

  @Override
  public SearchQuickAccessRepository get() {
    // No repository is kept between calls, so each call resolves the implementation again.
    return provideSearchQuickAccessRepository(module, provider.get());
  }
}
