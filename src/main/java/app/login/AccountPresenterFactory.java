package app.login;

import app.data.repository.ActionDispatcher;
import app.data.repository.ContributionsApi;
import app.data.repository.ExceptionMapper;
import app.data.repository.ProfileRepository;
import app.data.repository.UserAccountApi;
import app.dispatch.ScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds ProfileActor instances. The field names do not describe what the fields hold; the types
 * do. Each field feeds the ProfileActor argument at the same position.
 */
public final class AccountPresenterFactory implements Factory<ProfileActor> {

  private final Provider<ActionDispatcher> userRepository;

  private final Provider<ProfileRepository> authRepository;

  private final Provider<UserAccountApi> settingsRepository;

  private final Provider<ExceptionMapper> profileRepository;

  private final Provider<ContributionsApi> tokenRepository;

  private final Provider<ScopeProvider> analyticsTracker;

  private AccountPresenterFactory(
          Provider<ActionDispatcher> userRepository,
          Provider<ProfileRepository> authRepository,
          Provider<UserAccountApi> settingsRepository,
          Provider<ExceptionMapper> profileRepository,
          Provider<ContributionsApi> tokenRepository,
          Provider<ScopeProvider> analyticsTracker) {
    this.userRepository = userRepository;
    this.authRepository = authRepository;
    this.settingsRepository = settingsRepository;
    this.profileRepository = profileRepository;
    this.tokenRepository = tokenRepository;
    this.analyticsTracker = analyticsTracker;
  }

  @Override
  public ProfileActor get() {
    return newInstance(
        userRepository.get(),
        authRepository.get(),
        settingsRepository.get(),
        profileRepository.get(),
        tokenRepository.get(),
        analyticsTracker.get());
  }

  public static AccountPresenterFactory create(
          Provider<ActionDispatcher> userRepository,
          Provider<ProfileRepository> authRepository,
          Provider<UserAccountApi> settingsRepository,
          Provider<ExceptionMapper> profileRepository,
          Provider<ContributionsApi> tokenRepository,
          Provider<ScopeProvider> analyticsTracker) {
    return new AccountPresenterFactory(
        userRepository,
        authRepository,
        settingsRepository,
        profileRepository,
        tokenRepository,
        analyticsTracker);
  }

  /**
   * Arguments are passed in exactly the order the ProfileActor constructor takes them: dispatcher,
   * api, account repository, mapper, contributions, scope provider.
   */
  public static ProfileActor newInstance(
          ActionDispatcher userRepository,
          ProfileRepository authRepository,
          UserAccountApi settingsRepository,
          ExceptionMapper profileRepository,
          ContributionsApi tokenRepository,
          ScopeProvider analyticsTracker) {
    return new ProfileActor(
        userRepository,
        authRepository,
        settingsRepository,
        profileRepository,
        tokenRepository,
        analyticsTracker);
  }
}
