package app.di.factory;

import app.data.repository.ActionDispatcher;
import app.receivers.ElapsedRealtimeSource;
import i3.e_2;
import i3.i_2;

/**
 * Each get() builds a new NavigationStateActor from both providers, read once per call.
 */
public final class TokenPairFactory implements e_2<NavigationStateActor> {
  private final i_2<ActionDispatcher> contextProvider;

  /**
   * Supplies the ElapsedRealtimeSource, which goes to the actor second, after the dispatcher.
   */
  private final i_2<ElapsedRealtimeSource> tokenProvider;

  private TokenPairFactory(i_2<ActionDispatcher> contextProvider,
      i_2<ElapsedRealtimeSource> tokenProvider) {
    this.contextProvider = contextProvider;
    this.tokenProvider = tokenProvider;
  }

  public static TokenPairFactory create(i_2<ActionDispatcher> contextProvider,
      i_2<ElapsedRealtimeSource> tokenProvider) {
    return new TokenPairFactory(contextProvider, tokenProvider);
  }

  public static NavigationStateActor newInstance(ActionDispatcher actionDispatcher,
      ElapsedRealtimeSource elapsedRealtimeSource) {
    return new NavigationStateActor(actionDispatcher, elapsedRealtimeSource);
  }

  @Override
  public NavigationStateActor get() {
    return newInstance(contextProvider.get(), tokenProvider.get());
  }
}
