package app.di3;

import app.data.repository.ExploreRepository;
import app.repository.ExploreRepositoryImpl;

import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Exposes an ExploreRepositoryImpl as an ExploreRepository through the module's asLink. The
 * private constructor leaves create as the only entry point.
 */
public final class ExploreRepositoryFactory implements e_2<ExploreRepository> {
  private final ComponentBindings module;

  private final i_2<ExploreRepositoryImpl> tokenStore;

  private ExploreRepositoryFactory(ComponentBindings module,
      i_2<ExploreRepositoryImpl> tokenStore) {
    this.module = module;
    this.tokenStore = tokenStore;
  }

  @Override
  public ExploreRepository get() {
    // The provider is resolved only here, not at construction.
    return provideExploreRepository(module, tokenStore.get());
  }

  public static ExploreRepositoryFactory create(ComponentBindings module,
      i_2<ExploreRepositoryImpl> tokenStore) {
    return new ExploreRepositoryFactory(module, tokenStore);
  }

  public static ExploreRepository provideExploreRepository(ComponentBindings instance,
      ExploreRepositoryImpl tokenStore) {
    return h_2.e(instance.asLink(tokenStore));
  }
}
