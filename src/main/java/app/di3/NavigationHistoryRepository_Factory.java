/*
 * Binds the NavigationHistoryRepository interface to its NavigationHistoryRepositoryImpl by
 * passing the implementation through ComponentBindings.asTag. get fetches the implementation from
 * inputProvider and hands it to the static proxyProvideDomainB. Instances made by create and
 * callers who call it directly share that path.
 */
package app.di3;

import app.data.repository.NavigationHistoryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.repository.NavigationHistoryRepositoryImpl;

/**
 * Exposes NavigationHistoryRepositoryImpl as NavigationHistoryRepository through
 * ComponentBindings.asTag.
 */
public final class NavigationHistoryRepository_Factory implements Factory<NavigationHistoryRepository> {
  private final ComponentBindings module;

  /**
   * Resolved only inside get, never in the constructor, so building the factory does not build the
   * implementation.
   */
  private final Provider<NavigationHistoryRepositoryImpl> inputProvider;

  private NavigationHistoryRepository_Factory(ComponentBindings module,
      Provider<NavigationHistoryRepositoryImpl> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public NavigationHistoryRepository get() {
    // Each get() requests the implementation again. Sharing depends on how the input provider is
    // scoped.
    return proxyProvideDomainB(module, inputProvider.get());
  }

  /**
   * Uses Preconditions.checkNotNull, so a null from asTag throws NullPointerException rather than
   * reaching the caller.
   */
  public static NavigationHistoryRepository proxyProvideDomainB(ComponentBindings instance,
      NavigationHistoryRepositoryImpl input) {
    return Preconditions.checkNotNull(instance.asTag(input));
  }

  public static NavigationHistoryRepository_Factory create(ComponentBindings module,
      Provider<NavigationHistoryRepositoryImpl> inputProvider) {
    return new NavigationHistoryRepository_Factory(module, inputProvider);
  }
}
