package app.di3;

import app.androidauto.ServiceNameProvider;
import app.car.map.Labeled;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies a Labeled from a ServiceNameProvider through AppModule.bindTracker.
 */
public final class LabeledFactory implements e_2<Labeled> {
  private final AppModule module;

  private final i_2<ServiceNameProvider> provider;

  private LabeledFactory(AppModule module, i_2<ServiceNameProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static LabeledFactory create(AppModule module,
      i_2<ServiceNameProvider> provider) {
    return new LabeledFactory(module, provider);
  }

  /**
   * The provider object goes to the module as received.
   */
  public static Labeled provideLabeled(AppModule instance, ServiceNameProvider provider) {
    return h_2.e(instance.bindTracker(provider));
  }

  @Override
  public Labeled get() {
    // It is read again on each call.
    return provideLabeled(module, provider.get());
  }
}
