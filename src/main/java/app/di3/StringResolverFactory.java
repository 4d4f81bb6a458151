/*
 * Supplies StringResolver for injection from a Context. get() uses contextProvider, while provide
 * takes a Context the caller already has.
 */
package app.di3;

import android.content.Context;

import app.geo.StringResolver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * AppProvidersModule.provideLocalStore is the method that yields StringResolver. The Context is resolved
 * from contextProvider on every get(), and nothing is stored.
 */
public final class StringResolverFactory implements Factory<StringResolver> {
  private final AppProvidersModule module;

  private final Provider<Context> contextProvider;

  private StringResolverFactory(AppProvidersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StringResolver get() {
    // If provideLocalStore returns null, checkNotNullFromProvides throws NullPointerException, so
    // callers never receive null.
    return
        Preconditions.checkNotNullFromProvides(module.provideLocalStore(contextProvider.get()));
  }

  /**
   * The constructor is private, so this is the only way to build the factory. contextProvider is
   * stored here, not called.
   */
  public static StringResolverFactory create(
      AppProvidersModule module, Provider<Context> contextProvider) {
    return new StringResolverFactory(module, contextProvider);
  }

  /** Proxies {@link AppProvidersModule#provideLocalStore(Context)}. */
  public static StringResolver provide(AppProvidersModule instance, Context arg0) {
    // Applies the same null check as get() without going through any provider.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalStore(arg0));
  }
}
