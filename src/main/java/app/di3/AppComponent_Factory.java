/*
 * Supplies AppComponent to Dagger by passing an AppComponentImpl from the provider through
 * RepositoryModule.provideAppComponent. get() delegates to proxyObserver, which calls the module
 * and rejects a null result.
 */
package app.di3;

import app.res.AppComponent;
import app.res.AppComponentImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppComponent_Factory implements Factory<AppComponent> {
  private final RepositoryModule module;
  private final Provider<AppComponentImpl> provider;

  private AppComponent_Factory(RepositoryModule module, Provider<AppComponentImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static AppComponent_Factory create(RepositoryModule module, Provider<AppComponentImpl> provider) {
    return new AppComponent_Factory(module, provider);
  }

  public static AppComponent proxyObserver(RepositoryModule module, AppComponentImpl component) {
    // A null result from provideAppComponent makes checkNotNullFromProvides throw a
    // NullPointerException instead of returning.
    return Preconditions.checkNotNullFromProvides(module.provideAppComponent(component));
  }

  @Override
  public AppComponent get() {
    return proxyObserver(module, provider.get());
  }
}
