/*
 * Supplies RestrictionSettingsPresenter instances. create() stores four providers, and get()
 * resolves them and passes the results to the static provide(), which calls the presenter
 * constructor. No presenter or dependency is kept between calls.
 */
package app.di.settings;

import app.data.repository.NavigationRepositories;

import app.geo.StringResolver;

import app.offline.SettingsActor;

import app.res.AppComponent;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a RestrictionSettingsPresenter from four providers. Each get() resolves them anew and
 * constructs a new presenter.
 */
public final class RestrictionSettingsPresenterFactory implements Factory<RestrictionSettingsPresenter> {
  /**
   * The field names do not match the types. session holds AppComponent, settingsRepository holds
   * SettingsActor, router holds StringResolver and appState holds NavigationRepositories, so match
   * them by type when editing.
   */
  private final Provider<AppComponent> session;

  private final Provider<SettingsActor> settingsRepository;

  private final Provider<StringResolver> router;

  private final Provider<NavigationRepositories> appState;

  private RestrictionSettingsPresenterFactory(Provider<AppComponent> session,
      Provider<SettingsActor> settingsRepository, Provider<StringResolver> router,
      Provider<NavigationRepositories> appState) {
    this.session = session;
    this.settingsRepository = settingsRepository;
    this.router = router;
    this.appState = appState;
  }

  @Override
  public RestrictionSettingsPresenter get() {
    // Providers are read in field order. A throw from one leaves the later ones unread and builds
    // no presenter.
    return provide(session.get(), settingsRepository.get(), router.get(), appState.get());
  }

  public static RestrictionSettingsPresenterFactory create(Provider<AppComponent> session,
      Provider<SettingsActor> settingsRepository, Provider<StringResolver> router,
      Provider<NavigationRepositories> appState) {
    // The constructor is private, so this is the only way to obtain the factory.
    return new RestrictionSettingsPresenterFactory(session, settingsRepository, router, appState);
  }

  /**
   * Parameter order matches the presenter constructor. All four types differ, so a mismatched
   * order does not compile.
   */
  public static RestrictionSettingsPresenter provide(AppComponent session,
      SettingsActor settingsRepository, StringResolver router, NavigationRepositories appState) {
    // The presenter is built with the same four objects, in the same order, that provide()
    // received.
    return new RestrictionSettingsPresenter(session, settingsRepository, router, appState);
  }
}
