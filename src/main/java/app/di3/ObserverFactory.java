package app.di3;

import app.res.AppComponent;
import app.res.AppComponentImpl;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Turns an AppComponentImpl into an AppComponent through module.provideAppComponent.
 */
public final class ObserverFactory implements e_2<AppComponent> {
  private final RepositoryModule module;
  private final i_2<AppComponentImpl> provider;

  private ObserverFactory(RepositoryModule module, i_2<AppComponentImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ObserverFactory create(RepositoryModule module, i_2<AppComponentImpl> provider) {
    return new ObserverFactory(module, provider);
  }

  public static AppComponent proxyObserver(RepositoryModule module, AppComponentImpl component) {
    return h_2.e(module.provideAppComponent(component));
  }

  @Override
  public AppComponent get() {
    // provider is asked anew on each call, and no component is kept here.
    return proxyObserver(module, provider.get());
  }
}
