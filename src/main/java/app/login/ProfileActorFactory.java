/*
 * Captures six providers in create and, on each get, resolves them in field order and passes the
 * values to newInstance. newInstance constructs a new ProfileActor, and no instance is kept
 * between calls. newInstance is also public, for callers that already hold the resolved values.
 */
package app.login;

import app.data.repository.ActionDispatcher;
import analytics.ContributionsRepository;
import app.data.repository.ExceptionMapper;
import analytics.ProfileApi;
import analytics.UserAccountRepository;

import coroutines.CoroutineScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds ProfileActor instances. The field names do not describe what the fields hold; the types
 * do. Each field feeds the ProfileActor argument at the same position.
 */
public final class ProfileActorFactory implements Factory<ProfileActor> {

  private final Provider<ActionDispatcher> userRepository;

  private final Provider<ProfileApi> authRepository;

  private final Provider<UserAccountRepository> settingsRepository;

  private final Provider<ExceptionMapper> profileRepository;

  private final Provider<ContributionsRepository> tokenRepository;

  private final Provider<CoroutineScopeProvider> analyticsTracker;

  /**
   * Private, so create is the only way to make one. It stores the providers without resolving
   * them.
   */
  private ProfileActorFactory(
          Provider<ActionDispatcher> userRepository,
          Provider<ProfileApi> authRepository,
          Provider<UserAccountRepository> settingsRepository,
          Provider<ExceptionMapper> profileRepository,
          Provider<ContributionsRepository> tokenRepository,
          Provider<CoroutineScopeProvider> analyticsTracker) {
    this.userRepository = userRepository;
    this.authRepository = authRepository;
    this.settingsRepository = settingsRepository;
    this.profileRepository = profileRepository;
    this.tokenRepository = tokenRepository;
    this.analyticsTracker = analyticsTracker;
  }

  @Override
  public ProfileActor get() {
    // Each provider's get is called once per ProfileActor built, in field order. If one throws, no
    // actor is made.
    return newInstance(
        userRepository.get(),
        authRepository.get(),
        settingsRepository.get(),
        profileRepository.get(),
        tokenRepository.get(),
        analyticsTracker.get());
  }

  /**
   * The six provider types are all distinct, so arguments passed in the wrong order fail to
   * compile instead of wiring the wrong dependency.
   */
  public static ProfileActorFactory create(
          Provider<ActionDispatcher> userRepository,
          Provider<ProfileApi> authRepository,
          Provider<UserAccountRepository> settingsRepository,
          Provider<ExceptionMapper> profileRepository,
          Provider<ContributionsRepository> tokenRepository,
          Provider<CoroutineScopeProvider> analyticsTracker) {
    return new ProfileActorFactory(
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
          ProfileApi authRepository,
          UserAccountRepository settingsRepository,
          ExceptionMapper profileRepository,
          ContributionsRepository tokenRepository,
          CoroutineScopeProvider analyticsTracker) {
    // Passes the six values through unchanged to the constructor.
    return new ProfileActor(
        userRepository,
        authRepository,
        settingsRepository,
        profileRepository,
        tokenRepository,
        analyticsTracker);
  }
}
