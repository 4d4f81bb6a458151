/*
 * The factory holds a ComponentBindings instance and a provider of the network repository. Each
 * get() reads a repository from the provider and passes both to provide. Because provide is
 * static, the conversion can also run without a factory object.
 */
package app.di3;

import app.data.repository.AirPollutionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Exposes the network app.repository.AirPollutionRepository as AirPollutionRepository through
 * ComponentBindings.asCache.
 */
public final class AirPollutionRepository_Factory implements Factory<AirPollutionRepository> {
  private final ComponentBindings bindings;

  private final Provider<app.repository.AirPollutionRepository> sourceProvider;

  private AirPollutionRepository_Factory(ComponentBindings bindings,
      Provider<app.repository.AirPollutionRepository> sourceProvider) {
    this.bindings = bindings;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public AirPollutionRepository get() {
    return provide(bindings, sourceProvider.get());
  }

  public static AirPollutionRepository_Factory create(ComponentBindings bindings,
      Provider<app.repository.AirPollutionRepository> sourceProvider) {
    return new AirPollutionRepository_Factory(bindings, sourceProvider);
  }

  public static AirPollutionRepository provide(ComponentBindings bindings,
      app.repository.AirPollutionRepository source) {
    // checkNotNullFromProvides throws a NullPointerException if asCache returns null, so get()
    // never hands null to callers.
    return Preconditions.checkNotNullFromProvides(bindings.asCache(source));
  }
}
