/*
 * Dagger factory for the TrustManagerFactory. get() resolves a Context and passes it to
 * AppProvidersModule.provideTrustManagerFactory, which delegates to TlsUtils, and the static proxy
 * makes that call so it can run without a factory instance.
 */
package app.di3;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import javax.net.ssl.TrustManagerFactory;

public final class TrustManagerFactoryProvider implements Factory<TrustManagerFactory> {
  private final AppProvidersModule module;

  private final Provider<Context> contextProvider;

  private TrustManagerFactoryProvider(AppProvidersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TrustManagerFactory get() {
    return proxyProvideTrustManagerFactory(module, contextProvider.get());
  }

  public static TrustManagerFactoryProvider create(AppProvidersModule module,
      Provider<Context> contextProvider) {
    return new TrustManagerFactoryProvider(module, contextProvider);
  }

  public static TrustManagerFactory proxyProvideTrustManagerFactory(AppProvidersModule instance,
      Context context) {
    // checkNotNull throws if TlsUtils returns null, so provideSslContext never receives a null
    // factory from this path.
    return Preconditions.checkNotNull(instance.provideTrustManagerFactory(context));
  }
}
