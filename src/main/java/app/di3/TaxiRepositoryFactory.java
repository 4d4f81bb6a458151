/*
 * Follows the Dagger Factory pattern: create fixes the module and the OnlineTaxiRepositoryImpl
 * provider, and each get() resolves the implementation and passes it to the static
 * provideTaxiRepository, which a component can also call directly.
 */
package app.di3;

import app.data.repository.TaxiRepository;
import app.repository.OnlineTaxiRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Exposes an OnlineTaxiRepositoryImpl as a TaxiRepository through ComponentBindings.asTaxi.
 */
public final class TaxiRepositoryFactory implements Factory<TaxiRepository> {
  private final ComponentBindings module;

  private final Provider<OnlineTaxiRepositoryImpl> provider;

  private TaxiRepositoryFactory(ComponentBindings module,
      Provider<OnlineTaxiRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static TaxiRepositoryFactory create(ComponentBindings module,
      Provider<OnlineTaxiRepositoryImpl> provider) {
    return new TaxiRepositoryFactory(module, provider);
  }

  public static TaxiRepository provideTaxiRepository(ComponentBindings instance,
      OnlineTaxiRepositoryImpl provider) {
    // checkNotNullFromProvides turns a null from asTaxi into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.asTaxi(provider));
  }

  @Override
  public TaxiRepository get() {
    // Nothing is cached here between calls.
    return provideTaxiRepository(module, provider.get());
  }
}
