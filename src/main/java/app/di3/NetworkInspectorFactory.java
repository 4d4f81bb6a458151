/*
 * Dagger factory for NetworkInspector that needs both a Context and a NetworkCollector, each from
 * its own provider, and passes them to NetworkModule2.provideNetworkInspector. The static method
 * performs the call and the null check.
 */
package app.di3;

import android.content.Context;

import app.netinspect.NetworkCollector;
import app.netinspect.NetworkInspector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkInspectorFactory implements Factory<NetworkInspector> {
  private final NetworkModule2 module;

  private final Provider<Context> contextProvider;

  private final Provider<NetworkCollector> collectorProvider;

  private NetworkInspectorFactory(NetworkModule2 module, Provider<Context> contextProvider,
      Provider<NetworkCollector> collectorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.collectorProvider = collectorProvider;
  }

  public static NetworkInspectorFactory create(NetworkModule2 module,
      Provider<Context> contextProvider, Provider<NetworkCollector> collectorProvider) {
    return new NetworkInspectorFactory(module, contextProvider, collectorProvider);
  }

  public static NetworkInspector provideNetworkInspector(NetworkModule2 instance,
      Context context, NetworkCollector collector) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkInspector(context, collector));
  }

  @Override
  public NetworkInspector get() {
    // Context is obtained before the collector, following left-to-right argument evaluation.
    return provideNetworkInspector(module, contextProvider.get(), collectorProvider.get());
  }
}
