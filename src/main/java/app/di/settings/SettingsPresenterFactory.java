package app.di.settings;

import app.data.repository.NavigationRepositories;

import app.common.StringMapper;

import app.offline.SettingsActor;

import app.resource.Dispatcher2;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a RestrictionSettingsPresenter from four providers. Each get() resolves them anew and
 * constructs a new presenter.
 */
public final class SettingsPresenterFactory implements Factory<RestrictionSettingsPresenter> {
  private final Provider<Dispatcher2> session;

  private final Provider<SettingsActor> settingsRepository;

  private final Provider<StringMapper> router;

  private final Provider<NavigationRepositories> appState;

  private SettingsPresenterFactory(Provider<Dispatcher2> session,
      Provider<SettingsActor> settingsRepository, Provider<StringMapper> router,
      Provider<NavigationRepositories> appState) {
    this.session = session;
    this.settingsRepository = settingsRepository;
    this.router = router;
    this.appState = appState;
  }

  @Override
  public RestrictionSettingsPresenter get() {
    return provide(session.get(), settingsRepository.get(), router.get(), appState.get());
  }

  public static SettingsPresenterFactory create(Provider<Dispatcher2> session,
      Provider<SettingsActor> settingsRepository, Provider<StringMapper> router,
      Provider<NavigationRepositories> appState) {
    return new SettingsPresenterFactory(session, settingsRepository, router, appState);
  }

  /**
   * Parameter order matches the presenter constructor. All four types differ, so a mismatched
   * order does not compile.
   */
  public static RestrictionSettingsPresenter provide(Dispatcher2 session,
      SettingsActor settingsRepository, StringMapper router, NavigationRepositories appState) {
    return new RestrictionSettingsPresenter(session, settingsRepository, router, appState);
  }
}
