/*
 * Dagger factory for AuthRepository, built from an ActionDispatcher, a CoroutineScopeProvider and
 * a PlaceCategoryApi held as providers named remote, local and config. get resolves all three on
 * every call and passes them in that order to the static provide, which always constructs a new
 * AuthRepository. The constructor is private, so create is the only way to obtain a factory.
 */
package app.di.repository;

import app.data.repository.ActionDispatcher;
import analytics.PlaceCategoryApi;

import app.coroutines.CoroutineScopeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthRepositoryFactory implements Factory<AuthRepository> {
  private final Provider<ActionDispatcher> remote;

  private final Provider<CoroutineScopeProvider> local;

  private final Provider<PlaceCategoryApi> config;

  private AuthRepositoryFactory(Provider<ActionDispatcher> remote,
      Provider<CoroutineScopeProvider> local, Provider<PlaceCategoryApi> config) {
    this.remote = remote;
    this.local = local;
    this.config = config;
  }

  @Override
  public AuthRepository get() {
    return provide(remote.get(), local.get(), config.get());
  }

  public static AuthRepositoryFactory create(Provider<ActionDispatcher> remote,
      Provider<CoroutineScopeProvider> local, Provider<PlaceCategoryApi> config) {
    return new AuthRepositoryFactory(remote, local, config);
  }

  public static AuthRepository provide(ActionDispatcher remote, CoroutineScopeProvider local,
      PlaceCategoryApi config) {
    return new AuthRepository(remote, local, config);
  }
}
