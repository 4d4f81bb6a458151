package app.di3;

import app.api.SessionTokenStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Bridges the two SessionTokenStore types through ConverterModule.convert, which hands back the
 * same object. app.local stays fully qualified because the imported app.api type holds the simple
 * name here.
 */
public final class SessionTokenStoreFactory implements Factory<SessionTokenStore> {
  private final ConverterModule module;

  private final Provider<app.local.SessionTokenStore> providerProvider;

  private SessionTokenStoreFactory(
      ConverterModule module,
      Provider<app.local.SessionTokenStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SessionTokenStore get() {
    return
        Preconditions.checkNotNullFromProvides(module.convert(providerProvider.get()));
  }

  public static SessionTokenStoreFactory create(
      ConverterModule module,
      Provider<app.local.SessionTokenStore> providerProvider) {
    return new SessionTokenStoreFactory(module, providerProvider);
  }

  /** Proxies {@link ConverterModule#convert(app.local.SessionTokenStore)}. */
  public static SessionTokenStore provide(ConverterModule instance,
      app.local.SessionTokenStore arg) {
    return Preconditions.checkNotNullFromProvides(instance.convert(arg));
  }
}
