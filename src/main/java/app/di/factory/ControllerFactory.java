/*
 * Builds Controller objects for Dagger: create captures a provider for the user profile service
 * and one for schedulers, and each get call pulls a value from both and hands them to newInstance,
 * which calls the Controller constructor.
 */
package app.di.factory;

import core.SchedulerProvider;

import app.api.UserProfileService;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class ControllerFactory implements Factory<Controller> {
  private final Provider<UserProfileService> userProfileServiceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private ControllerFactory(
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.userProfileServiceProvider = userProfileServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Controller get() {
    // Nothing is cached here, so every get call constructs a separate Controller; any sharing
    // depends only on what the two providers return.
    return newInstance(userProfileServiceProvider.get(), schedulerProvider.get());
  }

  public static ControllerFactory create(
      Provider<UserProfileService> userProfileServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ControllerFactory(userProfileServiceProvider, schedulerProvider);
  }

  /** Proxies {@link Controller#Controller}. */
  public static Controller newInstance(
      UserProfileService userProfileService, SchedulerProvider schedulerProvider) {
    return new Controller(userProfileService, schedulerProvider);
  }
}
