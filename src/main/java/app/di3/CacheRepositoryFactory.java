/*
 * Supplies a CacheRepository by passing a SavedPlacesSyncRepositoryImpl to
 * ComponentBindings.asRouteResult. The constructor is private, so create is the way to build the
 * factory. get() resolves the implementation and routes through the static provideGuidanceState,
 * which holds the module call and the non-null check.
 */
package app.di3;

import app.data.repository.CacheRepository;
import app.repository.SavedPlacesSyncRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CacheRepositoryFactory implements Factory<CacheRepository> {
  private final ComponentBindings module;

  private final Provider<SavedPlacesSyncRepositoryImpl> provider;

  private CacheRepositoryFactory(ComponentBindings module,
                               Provider<SavedPlacesSyncRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * The parameter named routingResultHolder is the SavedPlacesSyncRepositoryImpl. A null return
   * from asRouteResult raises NullPointerException.
   */
  public static CacheRepository provideGuidanceState(ComponentBindings module,
                                                   SavedPlacesSyncRepositoryImpl routingResultHolder) {
    return Preconditions.checkNotNullFromProvides(module.asRouteResult(routingResultHolder));
  }

  public static CacheRepositoryFactory create(ComponentBindings module,
                                            Provider<SavedPlacesSyncRepositoryImpl> provider) {
    return new CacheRepositoryFactory(module, provider);
  }

  @Override public CacheRepository get() {
    // The provider is queried on every call, so any reuse of the implementation comes from how
    // that provider is bound.
    return provideGuidanceState(module, provider.get());
  }
}
