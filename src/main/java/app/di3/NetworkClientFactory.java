/*
 * Dagger factory for NetworkClient that feeds a NetworkConfig from its provider into
 * NetworkModule2.provideNetworkClient. The result goes through checkNotNullFromProvides, so a null
 * client fails with NullPointerException.
 */
package app.di3;

import app.network.NetworkClient;
import app.network.NetworkConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkClientFactory implements Factory<NetworkClient> {
  private final NetworkModule2 module;

  private final Provider<NetworkConfig> networkConfigProvider;

  private NetworkClientFactory(NetworkModule2 module,
      Provider<NetworkConfig> networkConfigProvider) {
    this.module = module;
    this.networkConfigProvider = networkConfigProvider;
  }

  public static NetworkClientFactory create(NetworkModule2 module,
      Provider<NetworkConfig> networkConfigProvider) {
    return new NetworkClientFactory(module, networkConfigProvider);
  }

  public static NetworkClient provideNetworkClient(NetworkModule2 instance,
      NetworkConfig networkConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkClient(networkConfig));
  }

  @Override
  public NetworkClient get() {
    // Queries the config provider on every call; no client is cached here.
    return provideNetworkClient(module, networkConfigProvider.get());
  }
}
