/*
 * Supplies a NavigationService2: get() takes a MapUrlConfig and a Retrofit.Builder from the stored
 * providers and passes them to NetworkModule2.provideGeocodeService through the static proxy,
 * which throws a NullPointerException if that method returns null.
 */
package app.di3;

import app.api.NavigationService2;
import app.receivers.MapUrlConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ProvideNavigationService2Factory implements Factory<NavigationService2> {
  private final NetworkModule2 module;

  private final Provider<MapUrlConfig> provider;

  private final Provider<Retrofit.Builder> builderProvider;

  private ProvideNavigationService2Factory(NetworkModule2 module, Provider<MapUrlConfig> provider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.provider = provider;
    this.builderProvider = builderProvider;
  }

  @Override
  public NavigationService2 get() {
    // Resolution happens on every call, MapUrlConfig first.
    return proxyNavigationService2(module, provider.get(), builderProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to build the factory; the arguments are
   * stored unchanged and not resolved until get().
   */
  public static ProvideNavigationService2Factory create(NetworkModule2 module,
      Provider<MapUrlConfig> provider, Provider<Retrofit.Builder> builderProvider) {
    return new ProvideNavigationService2Factory(module, provider, builderProvider);
  }

  public static NavigationService2 proxyNavigationService2(NetworkModule2 instance,
      MapUrlConfig mapUrlConfig, Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.provideGeocodeService(mapUrlConfig, builder));
  }
}
