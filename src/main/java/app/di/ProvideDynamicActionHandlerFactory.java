/*
 * Exposes a static way to obtain a DynamicActionHandler from Estimator without a factory instance.
 */
package app.di;

import app.dynamicaction.DynamicActionDependencies;
import app.geo.DynamicActionHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvideDynamicActionHandlerFactory implements Factory<DynamicActionHandler> {
  public static DynamicActionHandler provideDynamicActionHandler(Estimator module,
      DynamicActionDependencies dynamicActionDependencies) {
    // Throws NullPointerException if Estimator returns null; otherwise returns its result as is.
    return Preconditions.checkNotNullFromProvides(module.provideDynamicActionHandler(dynamicActionDependencies));
  }
}
