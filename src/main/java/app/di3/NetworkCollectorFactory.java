/*
 * Dagger factory for NetworkCollector. get() takes a Context from its provider and passes it to
 * NetworkModule2.provideNetworkCollector, which must not return null.
 */
package app.di3;

import android.content.Context;

import app.netinspect.NetworkCollector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkCollectorFactory implements Factory<NetworkCollector> {
  private final NetworkModule2 module;

  private final Provider<Context> contextProvider;

  private NetworkCollectorFactory(NetworkModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static NetworkCollectorFactory create(NetworkModule2 module,
      Provider<Context> contextProvider) {
    return new NetworkCollectorFactory(module, contextProvider);
  }

  public static NetworkCollector provideNetworkCollector(NetworkModule2 instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkCollector(context));
  }

  @Override
  public NetworkCollector get() {
    // A new provider lookup happens on each get().
    return provideNetworkCollector(module, contextProvider.get());
  }
}
