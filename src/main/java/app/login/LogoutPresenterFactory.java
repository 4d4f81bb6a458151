/*
 * Supplies LogoutPresenter instances for dependency injection. create holds six providers, and get
 * resolves each of them on every call and forwards the values to newInstance, which builds the
 * presenter with a positional constructor call. Each get call therefore produces a separate
 * presenter.
 */
package app.login;

import app.data.repository.ActionDispatcher;
import app.data.repository.CommuneRepository;
import analytics.SessionSyncRepository;
import analytics.UserAccountRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.offline.SettingsActor;

import app.data.local.SessionManager;

public final class LogoutPresenterFactory implements Factory<LogoutPresenter> {

  /**
   * Fields hold providers rather than values, so dependencies are resolved only when get runs.
   */
  private final Provider<ActionDispatcher> viewRepository;

  private final Provider<UserAccountRepository> authRepository;

  private final Provider<CommuneRepository> settingsRepository;

  private final Provider<SettingsActor> profileRepository;

  private final Provider<SessionManager> sessionManager;

  private final Provider<SessionSyncRepository> analyticsTracker;

  private LogoutPresenterFactory(
          Provider<ActionDispatcher> viewRepository,
          Provider<UserAccountRepository> authRepository,
          Provider<CommuneRepository> settingsRepository,
          Provider<SettingsActor> profileRepository,
          Provider<SessionManager> sessionManager,
          Provider<SessionSyncRepository> analyticsTracker) {
    this.viewRepository = viewRepository;
    this.authRepository = authRepository;
    this.settingsRepository = settingsRepository;
    this.profileRepository = profileRepository;
    this.sessionManager = sessionManager;
    this.analyticsTracker = analyticsTracker;
  }

  @Override
  public LogoutPresenter get() {
    return newInstance(
            viewRepository.get(),
            authRepository.get(),
            settingsRepository.get(),
            profileRepository.get(),
            sessionManager.get(),
            analyticsTracker.get());
  }

  /**
   * Sole entry point for building this factory, as its constructor is private.
   */
  public static LogoutPresenterFactory create(
          final Provider<ActionDispatcher> viewRepository,
          final Provider<UserAccountRepository> authRepository,
          final Provider<CommuneRepository> settingsRepository,
          final Provider<SettingsActor> profileRepository,
          final Provider<SessionManager> sessionManager,
          final Provider<SessionSyncRepository> analyticsTracker) {
    return new LogoutPresenterFactory(
            viewRepository,
            authRepository,
            settingsRepository,
            profileRepository,
            sessionManager,
            analyticsTracker);
  }

  /**
   * Positional wiring: viewRepository becomes the presenter's ActionDispatcher, settingsRepository
   * its CommuneRepository and profileRepository its SettingsActor, so the order must match the
   * LogoutPresenter constructor.
   */
  public static LogoutPresenter newInstance(
          ActionDispatcher viewRepository,
          UserAccountRepository authRepository,
          CommuneRepository settingsRepository,
          SettingsActor profileRepository,
          SessionManager sessionManager,
          SessionSyncRepository analyticsTracker) {
    return new LogoutPresenter(
            viewRepository,
            authRepository,
            settingsRepository,
            profileRepository,
            sessionManager,
            analyticsTracker);
  }
}
