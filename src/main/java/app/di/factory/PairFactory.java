package app.di.factory;

import app.data.repository.ActionDispatcher;
import app.receivers.ElapsedRealtimeSource;
import i3.e_2;
import i3.i_2;

/**
 * Each get() yields a new NavigationScreenActor from the current values of its two providers.
 */
public final class PairFactory implements e_2<NavigationScreenActor> {
  private final i_2<ActionDispatcher> contextProvider;

  private final i_2<ElapsedRealtimeSource> stateProvider;

  private PairFactory(i_2<ActionDispatcher> contextProvider,
      i_2<ElapsedRealtimeSource> stateProvider) {
    this.contextProvider = contextProvider;
    this.stateProvider = stateProvider;
  }

  public static PairFactory create(i_2<ActionDispatcher> contextProvider,
      i_2<ElapsedRealtimeSource> stateProvider) {
    return new PairFactory(contextProvider, stateProvider);
  }

  /**
   * Builds the actor without providers. The dispatcher comes first, then the elapsed-realtime
   * source.
   */
  public static NavigationScreenActor newInstance(ActionDispatcher actionDispatcher,
      ElapsedRealtimeSource elapsedRealtimeSource) {
    return new NavigationScreenActor(actionDispatcher, elapsedRealtimeSource);
  }

  @Override
  public NavigationScreenActor get() {
    return newInstance(contextProvider.get(), stateProvider.get());
  }
}
