/*
 * Dagger factory that obtains its tracker from AppProvidersModule.provideDataSource. It feeds that
 * method an Android Context and a DeviceInfo, both read from providers on each get().
 */
package app.di3;

import android.content.Context;
import analytics.DeviceInfo;
import analytics.MetrixTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MetrixTrackerFactory implements Factory<MetrixTracker> {
  private final AppProvidersModule module;
  private final Provider<Context> provider;
  /**
   * Despite the name, this field supplies DeviceInfo, the second argument to provideDataSource.
   */
  private final Provider<DeviceInfo> storeProvider;

  private MetrixTrackerFactory(AppProvidersModule module, Provider<Context> provider,
      Provider<DeviceInfo> storeProvider) {
    this.module = module;
    this.provider = provider;
    this.storeProvider = storeProvider;
  }

  public static MetrixTrackerFactory create(AppProvidersModule module, Provider<Context> provider,
      Provider<DeviceInfo> storeProvider) {
    return new MetrixTrackerFactory(module, provider, storeProvider);
  }

  /**
   * Calls provideDataSource and throws NullPointerException if that returns null.
   */
  public static MetrixTracker proxyDatabase(AppProvidersModule module, Context context,
      DeviceInfo deviceInfo) {
    return Preconditions.checkNotNullFromProvides(module.provideDataSource(context, deviceInfo));
  }

  @Override
  public MetrixTracker get() {
    return proxyDatabase(module, provider.get(), storeProvider.get());
  }
}
