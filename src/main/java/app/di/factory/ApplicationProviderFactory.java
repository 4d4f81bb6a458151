package app.di.factory;

import android.app.Application;

import analytics.AppConfigApi;

import api.StartupApi;

import i3.e_2;
import i3.i_2;

/**
 * Builds an AppInitializer from the Application, a StartupApi and an AppConfigApi. Each get()
 * makes a new AppInitializer, and nothing in this factory limits it to one.
 */
public final class ApplicationProviderFactory
    implements e_2<AppInitializer> {
  private final i_2<Application> provider1;

  private final i_2<StartupApi> provider2;

  private final i_2<AppConfigApi> provider3;

  private ApplicationProviderFactory(i_2<Application> provider1,
      i_2<StartupApi> provider2, i_2<AppConfigApi> provider3) {
    this.provider1 = provider1;
    this.provider2 = provider2;
    this.provider3 = provider3;
  }

  public static ApplicationProviderFactory create(i_2<Application> provider1,
      i_2<StartupApi> provider2, i_2<AppConfigApi> provider3) {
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
