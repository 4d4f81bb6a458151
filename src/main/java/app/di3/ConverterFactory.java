package app.di3;

import app.store.UserAccountPresenter;
import app.store.UserSessionState;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies UserSessionState, built by module from a UserAccountPresenter.
 */
public final class ConverterFactory implements e_2<UserSessionState> {
  private final RepositoryModule module;
  private final i_2<UserAccountPresenter> provider;

  private ConverterFactory(RepositoryModule module, i_2<UserAccountPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ConverterFactory create(RepositoryModule module, i_2<UserAccountPresenter> provider) {
    return new ConverterFactory(module, provider);
  }

  public static UserSessionState proxyConverter(RepositoryModule module, UserAccountPresenter presenter) {
    return h_2.e(module.provideUserSessionState(presenter));
  }

  @Override
  public UserSessionState get() {
    // The presenter comes from provider on every call, and nothing is held between calls.
    return proxyConverter(module, provider.get());
  }
}
