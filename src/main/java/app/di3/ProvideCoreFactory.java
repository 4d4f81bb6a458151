package app.di3;

import app.data.repository.BuildConfigProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a BuildConfigProvider from AppProvidersModule2.provideDeepLinkHandler, which takes no
 * dependencies. Each get() calls it again.
 */
public final class ProvideCoreFactory implements Factory<BuildConfigProvider> {
  private final AppProvidersModule2 module;

  private ProvideCoreFactory(AppProvidersModule2 module) {
    this.module = module;
  }

  @Override
  public BuildConfigProvider get() {
    return proxyCore(module);
  }

  public static ProvideCoreFactory create(AppProvidersModule2 module) {
    return new ProvideCoreFactory(module);
  }

  public static BuildConfigProvider proxyCore(AppProvidersModule2 instance) {
    // A null return throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDeepLinkHandler());
  }
}
