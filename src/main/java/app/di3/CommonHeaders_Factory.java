/*
 * Supplies a CommonHeaders by handing SessionHeaders to NetworkModule2.bindInterceptorA. get()
 * resolves the session headers and routes through the static proxyLocalSource.
 * CommonHeadersFactory in this package also produces this type, from DeviceHeaders, so the graph's
 * bindings decide which is used.
 */
package app.di3;

import app.api.CommonHeaders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a CommonHeaders from NetworkModule2.provideCommonHeaders, built on SessionHeaders.
 * Each get() fetches the headers again and calls the module anew.
 */
public final class CommonHeaders_Factory implements Factory<CommonHeaders> {
  private final NetworkModule2 module;

  private final Provider<SessionHeaders> provider;

  private CommonHeaders_Factory(NetworkModule2 module,
      Provider<SessionHeaders> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CommonHeaders get() {
    return proxyLocalSource(module, provider.get());
  }

  public static CommonHeaders_Factory create(NetworkModule2 module,
      Provider<SessionHeaders> provider) {
    return new CommonHeaders_Factory(module, provider);
  }

  /**
   * The instance parameter is the module. A null from bindInterceptorA raises NullPointerException
   * here.
   */
  public static CommonHeaders proxyLocalSource(NetworkModule2 instance,
      SessionHeaders sessionHeaders) {
    return Preconditions.checkNotNullFromProvides(instance.bindInterceptorA(sessionHeaders));
  }
}
