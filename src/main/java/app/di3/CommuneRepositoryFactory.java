/*
 * Supplies CommuneRepository for injection: get() asks the stored provider for a
 * CommuneRepositoryImpl and passes it, with the ComponentBindings module, to the static
 * proxyHelper, which returns the result of module.asHistory.
 */
package app.di3;

import app.data.repository.CommuneRepository;
import app.repository.CommuneRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Exposes a CommuneRepositoryImpl as a CommuneRepository through module.asHistory.
 */
public final class CommuneRepositoryFactory implements Factory<CommuneRepository> {
  private final ComponentBindings module;
  private final Provider<CommuneRepositoryImpl> provider;

  private CommuneRepositoryFactory(ComponentBindings module, Provider<CommuneRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Usable directly by callers that already hold an implementation; a null from asHistory throws
   * NullPointerException, so consumers never get null.
   */
  public static CommuneRepository proxyHelper(ComponentBindings module, CommuneRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(module.asHistory(repository));
  }

  /**
   * Only stores its arguments; the provider is not read until get().
   */
  public static CommuneRepositoryFactory create(ComponentBindings module, Provider<CommuneRepositoryImpl> provider) {
    return new CommuneRepositoryFactory(module, provider);
  }

  @Override
  public CommuneRepository get() {
    // Reads provider on every call, and this factory keeps no repository itself.
    return proxyHelper(module, provider.get());
  }
}
