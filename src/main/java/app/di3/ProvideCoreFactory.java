package app.di3;

import app.data.repository.BuildConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a BuildConfigProvider from AppProvidersModule.provideDeepLinkHandler, which takes no
 * dependencies. Each get() calls it again.
 */
public final class ProvideCoreFactory implements Factory<BuildConfigProvider> {
  private final AppProvidersModule module;

  private ProvideCoreFactory(AppProvidersModule module) {
    this.module = module;
  }

  @Override
  public BuildConfigProvider get() {
    return proxyCore(module);
  }

  public static ProvideCoreFactory create(AppProvidersModule module) {
    return new ProvideCoreFactory(module);
  }

  public static BuildConfigProvider proxyCore(AppProvidersModule instance) {
    // A null return throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDeepLinkHandler());
  }
}
