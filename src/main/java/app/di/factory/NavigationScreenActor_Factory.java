/*
 * Supplies NavigationScreenActor instances to Dagger: create keeps two providers, and get asks
 * each for a value, dispatcher first and then ElapsedRealtimeSource, and hands both to
 * newInstance. A new actor is built on every get.
 */
package app.di.factory;

import app.data.repository.ActionDispatcher;
import app.receivers.ElapsedRealtimeSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavigationScreenActor_Factory implements Factory<NavigationScreenActor> {
  private final Provider<ActionDispatcher> contextProvider;

  private final Provider<ElapsedRealtimeSource> stateProvider;

  /**
   * Only create reaches this constructor, and neither provider is called until get runs.
   */
  private NavigationScreenActor_Factory(Provider<ActionDispatcher> contextProvider,
      Provider<ElapsedRealtimeSource> stateProvider) {
    this.contextProvider = contextProvider;
    this.stateProvider = stateProvider;
  }

  public static NavigationScreenActor_Factory create(Provider<ActionDispatcher> contextProvider,
      Provider<ElapsedRealtimeSource> stateProvider) {
    return new NavigationScreenActor_Factory(contextProvider, stateProvider);
  }

  public static NavigationScreenActor newInstance(ActionDispatcher actionDispatcher,
      ElapsedRealtimeSource elapsedRealtimeSource) {
    return new NavigationScreenActor(actionDispatcher, elapsedRealtimeSource);
  }

  /**
   * Each call makes one provider call per constructor argument.
   */
  @Override
  public NavigationScreenActor get() {
    return newInstance(contextProvider.get(), stateProvider.get());
  }
}
