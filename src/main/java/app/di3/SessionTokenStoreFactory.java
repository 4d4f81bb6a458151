/*
 * Supplies SessionTokenStore for injection. get() pulls the SessionManager from providerProvider
 * and provide accepts one directly; both results are checked for null.
 */
package app.di3;

import app.api.SessionTokenStore;
import app.data.local.SessionManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Binds SessionManager as the SessionTokenStore through ConverterModule.convert, which hands back
 * the same object.
 */
public final class SessionTokenStoreFactory implements Factory<SessionTokenStore> {
  private final ConverterModule module;

  /**
   * Because convert returns its argument, whatever SessionManager this yields is exactly the
   * SessionTokenStore handed out, so sharing follows this provider.
   */
  private final Provider<SessionManager> providerProvider;

  private SessionTokenStoreFactory(
      ConverterModule module,
      Provider<SessionManager> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SessionTokenStore get() {
    // A null from providerProvider passes through convert unchanged, so checkNotNullFromProvides
    // throws NullPointerException for it.
    return
        Preconditions.checkNotNullFromProvides(module.convert(providerProvider.get()));
  }

  public static SessionTokenStoreFactory create(
      ConverterModule module,
      Provider<SessionManager> providerProvider) {
    return new SessionTokenStoreFactory(module, providerProvider);
  }

  /** Proxies {@link ConverterModule#convert(SessionManager)}. */
  public static SessionTokenStore provide(ConverterModule instance,
      SessionManager arg) {
    return Preconditions.checkNotNullFromProvides(instance.convert(arg));
  }
}
