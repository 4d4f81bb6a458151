/*
 * Supplies a CommuneStateHolder from RepositoryModule.provideCommuneStateHolder, fed by a
 * CommuneViewModel. get() resolves the view model through providerSource and delegates to the
 * static provide, which performs the module call and the null check.
 */
package app.di3;

import app.commune.state.CommuneStateHolder;
import app.commune.state.CommuneViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommuneStateHolderFactory implements Factory<CommuneStateHolder> {
  private final RepositoryModule module;

  /**
   * Yields the CommuneViewModel input and is asked anew on every get().
   */
  private final Provider<CommuneViewModel> providerSource;

  private CommuneStateHolderFactory(
      RepositoryModule module, Provider<CommuneViewModel> providerSource) {
    this.module = module;
    this.providerSource = providerSource;
  }

  @Override
  public CommuneStateHolder get() {
    return provide(module, providerSource.get());
  }

  public static CommuneStateHolderFactory create(
      RepositoryModule module, Provider<CommuneViewModel> providerSource) {
    return new CommuneStateHolderFactory(module, providerSource);
  }

  /**
   * The parameter named provider is the resolved CommuneViewModel itself. A null holder from the
   * module throws NullPointerException.
   */
  public static CommuneStateHolder provide(RepositoryModule module, CommuneViewModel provider) {
    return Preconditions.checkNotNullFromProvides(module.provideCommuneStateHolder(provider));
  }
}
