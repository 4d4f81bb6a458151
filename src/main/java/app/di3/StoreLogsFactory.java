/*
 * Supplies StoreLogs by passing a GrpcLogStorage from its provider to NetworkModule2.bindResponse,
 * via the static proxyProvideModuleA that get() delegates to.
 */
package app.di3;

import app.api.GrpcLogStorage;
import app.api.StoreLogs;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StoreLogsFactory implements Factory<StoreLogs> {
  private final NetworkModule2 module;

  private final Provider<GrpcLogStorage> inputProvider;

  private StoreLogsFactory(NetworkModule2 module, Provider<GrpcLogStorage> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public StoreLogs get() {
    return proxyProvideModuleA(module, inputProvider.get());
  }

  public static StoreLogsFactory create(NetworkModule2 module,
      Provider<GrpcLogStorage> inputProvider) {
    return new StoreLogsFactory(module, inputProvider);
  }

  public static StoreLogs proxyProvideModuleA(NetworkModule2 instance, GrpcLogStorage input) {
    // This uses plain checkNotNull instead of checkNotNullFromProvides. A null from bindResponse
    // still throws NullPointerException, only without the provides-specific message.
    return Preconditions.checkNotNull(instance.bindResponse(input));
  }
}
