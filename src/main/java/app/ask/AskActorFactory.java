/*
 * Dagger factory that builds an AskActor from six injected providers. create wraps the providers,
 * and get pulls one value from each, in constructor order, and hands them to newInstance, which
 * calls the AskActor constructor. Each get call therefore builds a new AskActor, while whether its
 * dependencies are shared or fresh depends on the providers given to create.
 */
package app.ask;

import app.dispatch.DispatcherProvider;
import app.dispatch.ScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.data.repository.ActionDispatcher;
import app.data.repository.UserRegistrationRepository;

import app.store.HasAskState;
import app.store.NavigationLocationSource;

public final class AskActorFactory implements Factory<AskActor> {
  /**
   * Supplies the ActionDispatcher, the actor's first constructor argument.
   */
  private final Provider<ActionDispatcher> configProvider;

  private final Provider<ScopeProvider> clientProvider;

  private final Provider<UserRegistrationRepository> storeProvider;

  private final Provider<NavigationLocationSource> sessionProvider;

  private final Provider<HasAskState> settingsProvider;

  private final Provider<DispatcherProvider> cacheProvider;

  private AskActorFactory(
      Provider<ActionDispatcher> configProvider,
  	Provider<ScopeProvider> clientProvider,
  	Provider<UserRegistrationRepository> storeProvider,
  	Provider<NavigationLocationSource> sessionProvider,
  	Provider<HasAskState> settingsProvider,
  	Provider<DispatcherProvider> cacheProvider) {
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Static entry point for the component; with the constructor private, instances come only
   * through here.
   */
  public static AskActorFactory create(
      Provider<ActionDispatcher> configProvider,
  	Provider<ScopeProvider> clientProvider,
  	Provider<UserRegistrationRepository> storeProvider,
  	Provider<NavigationLocationSource> sessionProvider,
  	Provider<HasAskState> settingsProvider,
  	Provider<DispatcherProvider> cacheProvider) {
    return new AskActorFactory(configProvider, clientProvider, storeProvider, sessionProvider, settingsProvider, cacheProvider);
  }

  /**
   * Builds the actor from ready instances without providers; the parameter order must match the
   * AskActor constructor.
   */
  public static AskActor newInstance(
      ActionDispatcher config, ScopeProvider client, UserRegistrationRepository store, NavigationLocationSource session, HasAskState settings, DispatcherProvider cache) {
    return new AskActor(config, client, store, session, settings, cache);
  }

  @Override
  public AskActor get() {
    // Providers are read again on every call, left to right, so a provider that throws stops
    // construction.
    return newInstance(configProvider.get(), clientProvider.get(), storeProvider.get(), sessionProvider.get(), settingsProvider.get(), cacheProvider.get());
  }
}
