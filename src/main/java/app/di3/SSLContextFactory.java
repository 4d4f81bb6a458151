/*
 * Supplies an SSLContext by passing a TrustManagerFactory and an AppLogger to the
 * AppProvidersModule's provideSslContext. The AppLogger's provider is stored in the field named
 * certificateProvider. Both providers are read on each get(), trust manager factory first, and the
 * module's result is handed back as is.
 */
package app.di3;

import app.reports.AppLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class SSLContextFactory implements Factory<SSLContext> {
  private final AppProvidersModule module;

  private final Provider<TrustManagerFactory> trustManagerFactory;

  /**
   * Supplies the AppLogger that provideSslContext receives as its second argument.
   */
  private final Provider<AppLogger> certificateProvider;

  private SSLContextFactory(AppProvidersModule module,
      Provider<TrustManagerFactory> trustManagerFactory,
      Provider<AppLogger> certificateProvider) {
    this.module = module;
    this.trustManagerFactory = trustManagerFactory;
    this.certificateProvider = certificateProvider;
  }

  @Override
  public SSLContext get() {
    // Each call goes back to the module, so the same SSLContext comes back twice only if the
    // module or the providers reuse it.
    return provideSslContext(module, trustManagerFactory.get(), certificateProvider.get());
  }

  public static SSLContextFactory create(AppProvidersModule module,
      Provider<TrustManagerFactory> trustManagerFactory,
      Provider<AppLogger> certificateProvider) {
    return new SSLContextFactory(module, trustManagerFactory, certificateProvider);
  }

  public static SSLContext provideSslContext(AppProvidersModule instance,
      TrustManagerFactory trustManagerFactory, AppLogger certificateProvider) {
    // Unlike the other factories here, this returns the module's result directly, without passing
    // it through Preconditions.checkNotNullFromProvides.
    return instance.provideSslContext(trustManagerFactory, certificateProvider);
  }
}
