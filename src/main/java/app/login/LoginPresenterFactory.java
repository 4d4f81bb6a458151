/*
 * Supplies LoginPresenter instances for dependency injection. create captures six providers, and
 * get resolves all six on every call and forwards them to newInstance, which passes them to the
 * LoginPresenter constructor in the same order. The SettingsActor provider fills the parameter the
 * presenter uses as its view for navigation and for holding disposables.
 */
package app.login;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import analytics.SessionSyncRepository;
import analytics.UserAccountRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.offline.SettingsActor;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {

  /**
   * These provider names differ from the presenter's parameter names; the positional order in
   * newInstance, not the names, decides where each dependency lands.
   */
  private final Provider<ActionDispatcher> viewRepository;

  private final Provider<ExceptionMapper> errorMapperProvider;

  private final Provider<UserAccountRepository> authRepository;

  private final Provider<LogoutPresenter> logoutPresenterProvider;

  private final Provider<SettingsActor> sessionManager;

  private final Provider<SessionSyncRepository> analyticsTracker;

  private LoginPresenterFactory(
          Provider<ActionDispatcher> viewRepository,
          Provider<ExceptionMapper> errorMapperProvider,
          Provider<UserAccountRepository> authRepository,
          Provider<LogoutPresenter> logoutPresenterProvider,
          Provider<SettingsActor> sessionManager,
          Provider<SessionSyncRepository> analyticsTracker) {
    this.viewRepository = viewRepository;
    this.errorMapperProvider = errorMapperProvider;
    this.authRepository = authRepository;
    this.logoutPresenterProvider = logoutPresenterProvider;
    this.sessionManager = sessionManager;
    this.analyticsTracker = analyticsTracker;
  }

  @Override
  public LoginPresenter get() {
    return newInstance(
            viewRepository.get(),
            errorMapperProvider.get(),
            authRepository.get(),
            logoutPresenterProvider.get(),
            sessionManager.get(),
            analyticsTracker.get());
  }

  /**
   * Only way to obtain this factory, since its constructor is private.
   */
  public static LoginPresenterFactory create(
          final Provider<ActionDispatcher> viewRepository,
          final Provider<ExceptionMapper> errorMapperProvider,
          final Provider<UserAccountRepository> authRepository,
          final Provider<LogoutPresenter> logoutPresenterProvider,
          final Provider<SettingsActor> sessionManager,
          final Provider<SessionSyncRepository> analyticsTracker) {
    return new LoginPresenterFactory(
            viewRepository,
            errorMapperProvider,
            authRepository,
            logoutPresenterProvider,
            sessionManager,
            analyticsTracker);
  }

  /**
   * Arguments are passed positionally to the LoginPresenter constructor, so this order must stay
   * in step with it.
   */
  public static LoginPresenter newInstance(
          ActionDispatcher viewRepository,
          ExceptionMapper errorMapper,
          UserAccountRepository authRepository,
          LogoutPresenter accountPresenter,
          SettingsActor sessionManager,
          SessionSyncRepository analyticsTracker) {
    return new LoginPresenter(
            viewRepository,
            errorMapper,
            authRepository,
            accountPresenter,
            sessionManager,
            analyticsTracker);
  }
}
