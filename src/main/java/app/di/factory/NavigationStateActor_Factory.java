/*
 * Produces NavigationStateActor instances for the dependency graph from a dispatcher provider and
 * an elapsed-realtime provider. create stores both, get resolves them, and newInstance calls the
 * constructor.
 */
package app.di.factory;

import app.data.repository.ActionDispatcher;
import app.receivers.ElapsedRealtimeSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new NavigationStateActor from both providers, read once per call.
 */
public final class NavigationStateActor_Factory implements Factory<NavigationStateActor> {
  private final Provider<ActionDispatcher> contextProvider;

  /**
   * Supplies the ElapsedRealtimeSource, which goes to the actor second, after the dispatcher.
   */
  private final Provider<ElapsedRealtimeSource> tokenProvider;

  /**
   * Keeps both providers unresolved and unchecked for null; resolution happens on each get().
   */
  private NavigationStateActor_Factory(Provider<ActionDispatcher> contextProvider,
      Provider<ElapsedRealtimeSource> tokenProvider) {
    this.contextProvider = contextProvider;
    this.tokenProvider = tokenProvider;
  }

  public static NavigationStateActor_Factory create(Provider<ActionDispatcher> contextProvider,
      Provider<ElapsedRealtimeSource> tokenProvider) {
    return new NavigationStateActor_Factory(contextProvider, tokenProvider);
  }

  /**
   * Usable without providers when both values are already at hand.
   */
  public static NavigationStateActor newInstance(ActionDispatcher actionDispatcher,
      ElapsedRealtimeSource elapsedRealtimeSource) {
    return new NavigationStateActor(actionDispatcher, elapsedRealtimeSource);
  }

  @Override
  public NavigationStateActor get() {
    // The dispatcher provider runs before tokenProvider, following Java's left-to-right argument
    // evaluation.
    return newInstance(contextProvider.get(), tokenProvider.get());
  }
}
