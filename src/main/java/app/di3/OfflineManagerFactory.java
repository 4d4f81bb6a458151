/*
 * Dagger factory that yields a Mapbox OfflineManager by resolving a Context and passing it to
 * MapModule.offlineManager. create builds the factory and proxyProvideOfflineManager does the
 * call.
 */
package app.di3;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.mapbox.mapboxsdk.offline.OfflineManager;

public final class OfflineManagerFactory implements Factory<OfflineManager> {
  private final MapModule module;

  private final Provider<Context> contextProvider;

  private OfflineManagerFactory(MapModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OfflineManager get() {
    return proxyProvideOfflineManager(module, contextProvider.get());
  }

  public static OfflineManagerFactory create(MapModule module,
      Provider<Context> contextProvider) {
    return new OfflineManagerFactory(module, contextProvider);
  }

  public static OfflineManager proxyProvideOfflineManager(MapModule instance, Context context) {
    // checkNotNull rejects a null OfflineManager from the module at the point of creation.
    return Preconditions.checkNotNull(instance.offlineManager(context));
  }
}
