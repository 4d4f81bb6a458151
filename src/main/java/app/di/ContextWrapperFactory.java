/*
 * Dagger factory that produces a ContextWrapper from a Context by way of ServiceModule. create()
 * stores the module and the Context provider without calling either. get() then resolves the
 * Context and passes it to the static proxy method.
 */
package app.di;

import android.content.Context;

import app.context.ContextWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Each get() fetches a Context and asks ServiceModule for a ContextWrapper.
 * checkNotNullFromProvides throws NullPointerException if the module returns null.
 */
public final class ContextWrapperFactory implements Factory<ContextWrapper> {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  private ContextWrapperFactory(ServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextWrapper get() {
    // A Context is requested from the provider on every call, and no wrapper is cached.
    return proxyProvideContextWrapper(module, contextProvider.get());
  }

  public static ContextWrapperFactory create(ServiceModule module,
      Provider<Context> contextProvider) {
    return new ContextWrapperFactory(module, contextProvider);
  }

  /**
   * Because this method is static, a caller holding a module and a Context can get the wrapper
   * without building a factory.
   */
  public static ContextWrapper proxyProvideContextWrapper(ServiceModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideContextWrapper(context));
  }
}
