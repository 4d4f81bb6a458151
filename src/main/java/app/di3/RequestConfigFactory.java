/*
 * Supplies a RequestConfig. get() takes an EmptyHeaders from its provider, and proxyNetwork hands
 * it to NetworkModule2.bindInterceptorB, returning the result only if it is non-null. create is
 * the public way to build the factory.
 */
package app.di3;

import app.api.RequestConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RequestConfigFactory implements Factory<RequestConfig> {
  private final NetworkModule2 module;

  private final Provider<EmptyHeaders> provider;

  private RequestConfigFactory(NetworkModule2 module, Provider<EmptyHeaders> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RequestConfig get() {
    // The EmptyHeaders is fetched anew on each call.
    return proxyNetwork(module, provider.get());
  }

  public static RequestConfigFactory create(NetworkModule2 module,
      Provider<EmptyHeaders> provider) {
    return new RequestConfigFactory(module, provider);
  }

  public static RequestConfig proxyNetwork(NetworkModule2 instance, EmptyHeaders emptyHeaders) {
    return Preconditions.checkNotNullFromProvides(instance.bindInterceptorB(emptyHeaders));
  }
}
