/*
 * Dagger factory for NavigationStoryRepository. get() takes a NavigationStoryRepositoryImpl from
 * inputProvider and passes it through ComponentBindings.asSink, using the public static
 * proxyProvideDomainE, which can also be called without a factory instance.
 */
package app.di3;

import app.data.repository.NavigationStoryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.repository.NavigationStoryRepositoryImpl;

public final class DomainFactoryE implements Factory<NavigationStoryRepository> {
  private final ComponentBindings module;

  private final Provider<NavigationStoryRepositoryImpl> inputProvider;

  private DomainFactoryE(ComponentBindings module,
      Provider<NavigationStoryRepositoryImpl> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public NavigationStoryRepository get() {
    return proxyProvideDomainE(module, inputProvider.get());
  }

  public static DomainFactoryE create(ComponentBindings module,
      Provider<NavigationStoryRepositoryImpl> inputProvider) {
    return new DomainFactoryE(module, inputProvider);
  }

  public static NavigationStoryRepository proxyProvideDomainE(ComponentBindings instance,
      NavigationStoryRepositoryImpl input) {
    // checkNotNull throws if asSink returns null, so a missing binding fails here instead of
    // downstream.
    return Preconditions.checkNotNull(instance.asSink(input));
  }
}
