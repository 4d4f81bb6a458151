/*
 * Binds the ExploreRepository type to an ExploreRepositoryImpl. get() takes the implementation
 * from the tokenStore provider, runs it through the ComponentBindings module's asLink and returns
 * that result as the repository.
 */
package app.di3;

import app.data.repository.ExploreRepository;
import app.repository.ExploreRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ExploreRepositoryFactory implements Factory<ExploreRepository> {
  private final ComponentBindings module;

  private final Provider<ExploreRepositoryImpl> tokenStore;

  private ExploreRepositoryFactory(ComponentBindings module,
      Provider<ExploreRepositoryImpl> tokenStore) {
    this.module = module;
    this.tokenStore = tokenStore;
  }

  @Override
  public ExploreRepository get() {
    return provideExploreRepository(module, tokenStore.get());
  }

  public static ExploreRepositoryFactory create(ComponentBindings module,
      Provider<ExploreRepositoryImpl> tokenStore) {
    return new ExploreRepositoryFactory(module, tokenStore);
  }

  public static ExploreRepository provideExploreRepository(ComponentBindings instance,
      ExploreRepositoryImpl tokenStore) {
    // Usable without a provider when the implementation is already in hand; a null result from
    // asLink throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.asLink(tokenStore));
  }
}
