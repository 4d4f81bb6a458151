/*
 * Supplies DynamicActionHandler for injection: get() reads a DefaultDynamicActionHandler from the
 * stored provider and passes it, with the AppProvidersModule, to the static provide method, which
 * returns what module.bindErrorReporter gives back.
 */
package app.di3;

import app.geo.DefaultDynamicActionHandler;
import app.geo.DynamicActionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DynamicActionHandlerFactory implements Factory<DynamicActionHandler> {
  private final AppProvidersModule module;

  private final Provider<DefaultDynamicActionHandler> provider;

  private DynamicActionHandlerFactory(AppProvidersModule module, Provider<DefaultDynamicActionHandler> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static DynamicActionHandlerFactory create(AppProvidersModule module,
      Provider<DefaultDynamicActionHandler> provider) {
    return new DynamicActionHandlerFactory(module, provider);
  }

  @Override
  public DynamicActionHandler get() {
    // The handler is fetched anew on each call and nothing is cached, so callers share one handler
    // only if the provider returns the same instance.
    return provide(module, provider.get());
  }

  /**
   * Returns bindErrorReporter's result for an already built DefaultDynamicActionHandler, typed as
   * DynamicActionHandler.
   */
  public static DynamicActionHandler provide(AppProvidersModule module, DefaultDynamicActionHandler dynamicActionHandler) {
    // A null from bindErrorReporter makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.bindErrorReporter(dynamicActionHandler));
  }
}
