/*
 * Creates a SavedPlacesSyncActor from an ActionDispatcher, a CacheRepository and a ScopeProvider.
 * create() keeps one provider for each, and each get() resolves all three in that order and passes
 * them to newInstance(), which runs the constructor, so every call yields a new actor.
 */
package app.routing;

import dagger.internal.Factory;
import dagger.internal.Provider;
import app.dispatch.ScopeProvider;
import app.data.repository.ActionDispatcher;
import app.data.repository.CacheRepository;

public final class SavedPlacesSyncActorFactory implements Factory<SavedPlacesSyncActor> {
  private final Provider<ActionDispatcher> repositoryProvider;

  /**
   * Supplies the CacheRepository, passed second.
   */
  private final Provider<CacheRepository> routerProvider;

  /**
   * Supplies the ScopeProvider, passed third.
   */
  private final Provider<ScopeProvider> settingsProvider;

  private SavedPlacesSyncActorFactory(Provider<ActionDispatcher> repositoryProvider,
      Provider<CacheRepository> routerProvider, Provider<ScopeProvider> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.routerProvider = routerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SavedPlacesSyncActor get() {
    // A new actor is built on each call; if a single actor is wanted, the scoping must come from
    // the Dagger component that owns this factory.
    return newInstance(repositoryProvider.get(), routerProvider.get(), settingsProvider.get());
  }

  public static SavedPlacesSyncActorFactory create(
      Provider<ActionDispatcher> repositoryProvider,
      Provider<CacheRepository> routerProvider,
      Provider<ScopeProvider> settingsProvider) {
    return new SavedPlacesSyncActorFactory(repositoryProvider, routerProvider, settingsProvider);
  }

  /**
   * Argument order follows the constructor: ActionDispatcher, CacheRepository, ScopeProvider.
   */
  public static SavedPlacesSyncActor newInstance(ActionDispatcher dispatcher,
      CacheRepository cacheRepository, ScopeProvider scopeProvider) {
    return new SavedPlacesSyncActor(dispatcher, cacheRepository, scopeProvider);
  }
}
