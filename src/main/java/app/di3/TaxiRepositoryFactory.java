package app.di3;

import app.data.repository.TaxiRepository;
import app.repository.OnlineTaxiRepositoryImpl;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Exposes an OnlineTaxiRepositoryImpl as a TaxiRepository through ComponentBindings.asStep.
 */
public final class TaxiRepositoryFactory implements e_2<TaxiRepository> {
  private final ComponentBindings module;

  private final i_2<OnlineTaxiRepositoryImpl> provider;

  private TaxiRepositoryFactory(ComponentBindings module,
      i_2<OnlineTaxiRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static TaxiRepositoryFactory create(ComponentBindings module,
      i_2<OnlineTaxiRepositoryImpl> provider) {
    return new TaxiRepositoryFactory(module, provider);
  }

  /**
   * Static entry point. The implementation is passed to the module unchanged.
   */
  public static TaxiRepository provideTaxiRepository(ComponentBindings instance,
      OnlineTaxiRepositoryImpl provider) {
    return h_2.e(instance.asStep(provider));
  }

  @Override
  public TaxiRepository get() {
    // The provider is asked on every call.
    return provideTaxiRepository(module, provider.get());
  }
}
