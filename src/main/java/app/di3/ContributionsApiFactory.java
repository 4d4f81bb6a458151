/*
 * Supplies a ContributionsApi by passing a ContributionsRepositoryImpl to
 * ComponentBindings.asImage. get() resolves the implementation and delegates to the static
 * proxyLoader. That method holds the module call and the null check and can be called directly
 * with an instance already in hand.
 */
package app.di3;

import app.data.repository.ContributionsApi;
import app.repository.ContributionsRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContributionsApiFactory implements Factory<ContributionsApi> {
  private final ComponentBindings module;
  private final Provider<ContributionsRepositoryImpl> provider;

  private ContributionsApiFactory(ComponentBindings module, Provider<ContributionsRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * A null from asImage throws NullPointerException instead of reaching the consumer.
   */
  public static ContributionsApi proxyLoader(ComponentBindings module, ContributionsRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(module.asImage(repository));
  }

  public static ContributionsApiFactory create(ComponentBindings module,
      Provider<ContributionsRepositoryImpl> provider) {
    return new ContributionsApiFactory(module, provider);
  }

  @Override
  public ContributionsApi get() {
    // Resolves the implementation on every call; nothing is cached here.
    return proxyLoader(module, provider.get());
  }
}
