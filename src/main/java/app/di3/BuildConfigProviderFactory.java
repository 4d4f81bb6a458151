/*
 * Supplies a BuildConfigProvider. A Context from contextProvider goes to
 * AppProvidersModule.provideDeepLinkHandler, and proxyCore null-checks the result.
 */
package app.di3;

import app.data.repository.BuildConfigProvider;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a BuildConfigProvider from AppProvidersModule.provideDeepLinkHandler, on the app's
 * context. Each get() calls it again.
 */
public final class BuildConfigProviderFactory implements Factory<BuildConfigProvider> {
  private final AppProvidersModule module;
  /**
   * This is the dagger.internal Provider, written fully qualified because it is not imported.
   */
  private final dagger.internal.Provider<Context> contextProvider;

  private BuildConfigProviderFactory(AppProvidersModule module, dagger.internal.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BuildConfigProvider get() {
    // The Context is read anew on each call, and the module receives whatever instance
    // contextProvider returns.
    return proxyCore(module, contextProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory.
   */
  public static BuildConfigProviderFactory create(AppProvidersModule module, dagger.internal.Provider<Context> contextProvider) {
    return new BuildConfigProviderFactory(module, contextProvider);
  }

  /**
   * Takes a Context that is already resolved, so it can be called without a provider.
   */
  public static BuildConfigProvider proxyCore(AppProvidersModule instance, Context context) {
    // A null return throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDeepLinkHandler(context));
  }
}
