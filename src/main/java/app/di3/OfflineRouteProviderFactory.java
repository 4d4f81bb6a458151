/*
 * Supplies an OfflineRouteProvider. On each get() it takes an OfflineRoutingStore from its
 * provider and hands it to RepositoryModule.offlineRouteProvider. create wires in the module and
 * the provider, and proxyState makes the module call for callers that already hold a store.
 */
package app.di3;

import app.store.OfflineRouteProvider;
import app.store.OfflineRoutingStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OfflineRouteProviderFactory implements Factory<OfflineRouteProvider> {
  private final RepositoryModule module;

  private final Provider<OfflineRoutingStore> provider;

  private OfflineRouteProviderFactory(RepositoryModule module,
      Provider<OfflineRoutingStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public OfflineRouteProvider get() {
    // The store is fetched before the module is called, so an exception from the provider stops
    // the build before the module runs.
    return proxyState(module, provider.get());
  }

  public static OfflineRouteProviderFactory create(RepositoryModule module,
      Provider<OfflineRoutingStore> provider) {
    return new OfflineRouteProviderFactory(module, provider);
  }

  public static OfflineRouteProvider proxyState(RepositoryModule instance,
      OfflineRoutingStore offlineRoutingStore) {
    // A null from the module raises NullPointerException here instead of reaching the consumer.
    return Preconditions.checkNotNullFromProvides(instance.offlineRouteProvider(offlineRoutingStore));
  }
}
