package app.di3;

import app.store.UserAccountPresenter;
import app.store.UserSessionState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies UserSessionState, built by module from a UserAccountPresenter.
 */
public final class ConverterFactory implements Factory<UserSessionState> {
  private final RepositoryModule module;
  private final Provider<UserAccountPresenter> provider;

  private ConverterFactory(RepositoryModule module, Provider<UserAccountPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ConverterFactory create(RepositoryModule module, Provider<UserAccountPresenter> provider) {
    return new ConverterFactory(module, provider);
  }

  public static UserSessionState proxyConverter(RepositoryModule module, UserAccountPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.provideUserSessionState(presenter));
  }

  @Override
  public UserSessionState get() {
    // The presenter comes from provider on every call, and nothing is held between calls.
    return proxyConverter(module, provider.get());
  }
}
