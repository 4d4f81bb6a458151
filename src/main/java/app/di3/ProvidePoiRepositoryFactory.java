/*
 * Supplies a PoiRepository by passing the PoiRepositoryImpl2 from its provider to
 * ComponentBindings.asLocation and returning that method's result, rejecting null.
 */
package app.di3;

import app.data.repository.PoiRepository;
import app.repository.PoiRepositoryImpl2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvidePoiRepositoryFactory implements Factory<PoiRepository> {
  private final ComponentBindings module;

  private final Provider<PoiRepositoryImpl2> provider;

  private ProvidePoiRepositoryFactory(ComponentBindings module,
      Provider<PoiRepositoryImpl2> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PoiRepository get() {
    // The PoiRepositoryImpl2 provider is called on every get(), and asLocation runs each time;
    // this class stores no result.
    return proxyPoiRepository(module, provider.get());
  }

  public static ProvidePoiRepositoryFactory create(ComponentBindings module,
      Provider<PoiRepositoryImpl2> provider) {
    return new ProvidePoiRepositoryFactory(module, provider);
  }

  /**
   * Callable directly when the bindings object and the implementation are already available.
   */
  public static PoiRepository proxyPoiRepository(ComponentBindings instance,
      PoiRepositoryImpl2 poiRepositoryImpl) {
    return Preconditions.checkNotNullFromProvides(instance.asLocation(poiRepositoryImpl));
  }
}
