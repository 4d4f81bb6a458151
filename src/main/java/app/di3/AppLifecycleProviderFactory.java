/*
 * Supplies AppLifecycleProvider by handing an AppForegroundObserver from the provider to
 * AppProvidersModule.bindEventsConfig. proxyAccess makes the module call and the null check, and
 * get() only fetches the observer first. The factory keeps no cache, so each get() asks the
 * provider and the module again.
 */
package app.di3;

import app.eventlog2.AppLifecycleProvider;
import app.receivers.AppForegroundObserver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppLifecycleProviderFactory implements Factory<AppLifecycleProvider> {
  private final AppProvidersModule module;

  private final Provider<AppForegroundObserver> provider;

  private AppLifecycleProviderFactory(AppProvidersModule module,
      Provider<AppForegroundObserver> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AppLifecycleProvider get() {
    return proxyAccess(module, provider.get());
  }

  public static AppLifecycleProviderFactory create(AppProvidersModule module,
      Provider<AppForegroundObserver> provider) {
    return new AppLifecycleProviderFactory(module, provider);
  }

  public static AppLifecycleProvider proxyAccess(AppProvidersModule instance,
      AppForegroundObserver appForegroundObserver) {
    // Throws a NullPointerException if bindEventsConfig returns null.
    return Preconditions.checkNotNullFromProvides(instance.bindEventsConfig(appForegroundObserver));
  }
}
