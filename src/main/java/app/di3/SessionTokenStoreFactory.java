package app.di3;

import app.api.SessionTokenStore;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Bridges the two SessionTokenStore types through ConverterModule.convert, which hands back the
 * same object. app.local stays fully qualified because the imported app.api type holds the simple
 * name here.
 */
public final class SessionTokenStoreFactory implements e_2<SessionTokenStore> {
  private final ConverterModule module;

  private final i_2<app.local.SessionTokenStore> providerProvider;

  private SessionTokenStoreFactory(
      ConverterModule module,
      i_2<app.local.SessionTokenStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SessionTokenStore get() {
    return
        h_2.e(module.convert(providerProvider.get()));
  }

  public static SessionTokenStoreFactory create(
      ConverterModule module,
      i_2<app.local.SessionTokenStore> providerProvider) {
    return new SessionTokenStoreFactory(module, providerProvider);
  }

  /** Proxies {@link ConverterModule#convert(app.local.SessionTokenStore)}. */
  public static SessionTokenStore provide(ConverterModule instance,
      app.local.SessionTokenStore arg) {
    return h_2.e(instance.convert(arg));
  }
}
