/*
 * Supplies LiveLocationRepository by handing the LiveLocationRepositoryImpl from providerProvider
 * to ComponentBindings.asQuery and rejecting a null result.
 */
package app.di3;

import app.data.repository.LiveLocationRepository;
import app.repository.LiveLocationRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LiveLocationRepositoryFactory implements Factory<LiveLocationRepository> {
  private final ComponentBindings module;

  /**
   * Resolved on each get(); any sharing of the implementation depends on this provider.
   */
  private final Provider<LiveLocationRepositoryImpl> providerProvider;

  private LiveLocationRepositoryFactory(
      ComponentBindings module, Provider<LiveLocationRepositoryImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public LiveLocationRepository get() {
    // Each call invokes asQuery again with a newly resolved argument. A null return throws
    // NullPointerException through checkNotNullFromProvides.
    return
        Preconditions.checkNotNullFromProvides(module.asQuery(providerProvider.get()));
  }

  /**
   * This is the only entry point, since the constructor is private; nothing is resolved here.
   */
  public static LiveLocationRepositoryFactory create(
      ComponentBindings module, Provider<LiveLocationRepositoryImpl> providerProvider) {
    return new LiveLocationRepositoryFactory(module, providerProvider);
  }

  /** Proxies {@link ComponentBindings#asQuery(LiveLocationRepositoryImpl)}. */
  public static LiveLocationRepository provide(
      ComponentBindings instance, LiveLocationRepositoryImpl arg) {
    return Preconditions.checkNotNullFromProvides(instance.asQuery(arg));
  }
}
