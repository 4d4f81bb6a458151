/*
 * Supplies TrendRepository by fetching a TrendRepositoryImpl from its provider and passing it to
 * ServiceModule.provideTrendRepository, which returns the same object as the interface.
 */
package app.di;

import analytics.TrendRepository;
import app.di.factory.TrendRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideTrendRepositoryFactory implements Factory<TrendRepository> {
  private final ServiceModule module;

  private final Provider<TrendRepositoryImpl> pProvider;

  private ProvideTrendRepositoryFactory(ServiceModule module,
      Provider<TrendRepositoryImpl> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public TrendRepository get() {
    return provideTrendRepository(module, pProvider.get());
  }

  public static TrendRepository provideTrendRepository(ServiceModule instance, TrendRepositoryImpl p) {
    // A null from the module method throws NullPointerException via checkNotNullFromProvides
    // rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideTrendRepository(p));
  }

  public static ProvideTrendRepositoryFactory create(ServiceModule module,
      Provider<TrendRepositoryImpl> pProvider) {
    // The private constructor makes this the only entry point.
    return new ProvideTrendRepositoryFactory(module, pProvider);
  }
}
