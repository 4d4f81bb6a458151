/*
 * Builds AndroidAutoPresentationController for Dagger from three providers, for AppComponent,
 * ScreenStateProvider and AndroidAutoActor. create stores the providers. Each get() resolves all
 * three and passes the values, in that order, through newInstance to the controller's constructor,
 * so every call yields a new controller.
 */
package app.androidauto2;

import app.androidauto.AndroidAutoActor;
import app.res.AppComponent;
import app.store.ScreenStateProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AndroidAutoPresentationControllerFactory implements Factory<AndroidAutoPresentationController> {
  private final Provider<AppComponent> cacheProvider;

  private final Provider<ScreenStateProvider> configProvider;

  private final Provider<AndroidAutoActor> settingsProvider;

  private AndroidAutoPresentationControllerFactory(Provider<AppComponent> cacheProvider,
      Provider<ScreenStateProvider> configProvider, Provider<AndroidAutoActor> settingsProvider) {
    this.cacheProvider = cacheProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Provider order matches newInstance's parameters: cacheProvider first, then configProvider,
   * then settingsProvider.
   */
  @Override
  public AndroidAutoPresentationController get() {
    return newInstance(cacheProvider.get(), configProvider.get(), settingsProvider.get());
  }

  public static AndroidAutoPresentationControllerFactory create(Provider<AppComponent> cacheProvider,
      Provider<ScreenStateProvider> configProvider, Provider<AndroidAutoActor> settingsProvider) {
    return new AndroidAutoPresentationControllerFactory(cacheProvider, configProvider, settingsProvider);
  }

  /**
   * Usable directly when all three objects are already in hand.
   */
  public static AndroidAutoPresentationController newInstance(AppComponent cache,
      ScreenStateProvider config, AndroidAutoActor settings) {
    return new AndroidAutoPresentationController(cache, config, settings);
  }
}
