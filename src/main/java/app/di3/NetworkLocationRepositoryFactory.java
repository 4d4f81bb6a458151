/*
 * Binds NetworkLocationRepository to NetworkLocationRepositoryImpl by passing the implementation
 * through ComponentBindings.asEvent. get pulls the implementation from its provider and delegates
 * to the static proxyDao, which can also be called directly with an implementation in hand.
 */
package app.di3;

import app.data.repository.NetworkLocationRepository;
import app.repository.NetworkLocationRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Turns a NetworkLocationRepositoryImpl into a NetworkLocationRepository through module.asEvent.
 */
public final class NetworkLocationRepositoryFactory implements Factory<NetworkLocationRepository> {
  private final ComponentBindings module;
  /**
   * Resolved only inside get, so building the factory creates no repository.
   */
  private final Provider<NetworkLocationRepositoryImpl> provider;

  private NetworkLocationRepositoryFactory(ComponentBindings module, Provider<NetworkLocationRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * A null from asEvent throws NullPointerException, so callers never receive null.
   */
  public static NetworkLocationRepository proxyDao(ComponentBindings module, NetworkLocationRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(module.asEvent(repository));
  }

  public static NetworkLocationRepositoryFactory create(ComponentBindings module, Provider<NetworkLocationRepositoryImpl> provider) {
    return new NetworkLocationRepositoryFactory(module, provider);
  }

  @Override
  public NetworkLocationRepository get() {
    // provider is read on every call, and this factory keeps no instance of its own.
    return proxyDao(module, provider.get());
  }
}
