/*
 * Adapts AppProvidersModule.bindTracker to Dagger's Factory contract. get() resolves a
 * ServiceNameProvider from its provider on each call and hands it, with the module captured at
 * create time, to the static provideLabeled.
 */
package app.di3;

import app.androidauto.ServiceNameProvider;
import app.car.map.Labeled;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a Labeled from a ServiceNameProvider through AppProvidersModule.bindTracker.
 */
public final class LabeledFactory implements Factory<Labeled> {
  private final AppProvidersModule module;

  private final Provider<ServiceNameProvider> provider;

  private LabeledFactory(AppProvidersModule module, Provider<ServiceNameProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static LabeledFactory create(AppProvidersModule module,
      Provider<ServiceNameProvider> provider) {
    return new LabeledFactory(module, provider);
  }

  public static Labeled provideLabeled(AppProvidersModule instance, ServiceNameProvider provider) {
    // checkNotNullFromProvides rejects a null from bindTracker with a NullPointerException; any
    // other result is returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.bindTracker(provider));
  }

  @Override
  public Labeled get() {
    return provideLabeled(module, provider.get());
  }
}
