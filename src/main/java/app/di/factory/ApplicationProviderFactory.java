/*
 * Supplies AppInitializer objects through a Dagger Factory. create stores three providers, and
 * each get() pulls one Application, StartupApi and AppConfigApi from them and passes them to
 * newInstance, which calls the AppInitializer constructor. Nothing is cached here, so every get()
 * builds a new AppInitializer; whether its inputs are shared depends on the providers given to
 * create.
 */
package app.di.factory;

import android.app.Application;

import analytics.AppConfigApi;

import api.StartupApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ApplicationProviderFactory
    implements Factory<AppInitializer> {
  private final Provider<Application> provider1;

  private final Provider<StartupApi> provider2;

  private final Provider<AppConfigApi> provider3;

  private ApplicationProviderFactory(Provider<Application> provider1,
      Provider<StartupApi> provider2, Provider<AppConfigApi> provider3) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
  }

  public static ApplicationProviderFactory create(Provider<Application> provider1,
      Provider<StartupApi> provider2, Provider<AppConfigApi> provider3) {
    return new ApplicationProviderFactory(provider1, provider2, provider3);
  }

  public static AppInitializer newInstance(Application app, StartupApi startupApi,
      AppConfigApi appConfigApi) {
    return new AppInitializer(app, startupApi, appConfigApi);
  }

  @Override
  public AppInitializer get() {
    return newInstance(provider1.get(), provider2.get(), provider3.get());
  }
}
