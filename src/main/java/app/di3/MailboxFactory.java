package app.di3;

import app.geo.DefaultDynamicActionHandler;
import app.geo.DynamicActionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MailboxFactory implements Factory<DynamicActionHandler> {
  /**
   * Returns bindErrorReporter's result for an already built DefaultDynamicActionHandler, typed as
   * DynamicActionHandler.
   */
  public static DynamicActionHandler provide(AppProvidersModule2 module, DefaultDynamicActionHandler dynamicActionHandler) {
    return Preconditions.checkNotNullFromProvides(module.bindErrorReporter(dynamicActionHandler));
  }
}
