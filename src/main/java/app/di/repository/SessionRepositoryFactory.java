/*
 * Dagger factory for SessionRepository with the same three inputs as the auth factory: an
 * ActionDispatcher, a CoroutineScopeProvider and a PlaceCategoryApi, held as remote, local and
 * config. create wraps the providers, and get feeds their current values to provide, which calls
 * the constructor.
 */
package app.di.repository;

import app.data.repository.ActionDispatcher;
import analytics.PlaceCategoryApi;

import app.coroutines.CoroutineScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionRepositoryFactory implements Factory<SessionRepository> {
  private final Provider<ActionDispatcher> remote;

  private final Provider<CoroutineScopeProvider> local;

  private final Provider<PlaceCategoryApi> config;

  private SessionRepositoryFactory(Provider<ActionDispatcher> remote,
      Provider<CoroutineScopeProvider> local, Provider<PlaceCategoryApi> config) {
    this.remote = remote;
    this.local = local;
    this.config = config;
  }

  @Override
  public SessionRepository get() {
    // No caching here: each call resolves all three providers afresh and yields a separate
    // SessionRepository, so any sharing must come from the providers.
    return provide(remote.get(), local.get(), config.get());
  }

  public static SessionRepositoryFactory create(Provider<ActionDispatcher> remote,
      Provider<CoroutineScopeProvider> local, Provider<PlaceCategoryApi> config) {
    return new SessionRepositoryFactory(remote, local, config);
  }

  public static SessionRepository provide(ActionDispatcher remote, CoroutineScopeProvider local,
      PlaceCategoryApi config) {
    return new SessionRepository(remote, local, config);
  }
}
