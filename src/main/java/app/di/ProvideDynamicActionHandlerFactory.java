package app.di;

import app.dynamicaction.DynamicActionDependencies;
import app.dynamicaction.DynamicActionHandler;
import i3.e_2;
import i3.h_2;

/**
 * This class has no fields and no create method. Callers use the static method directly and pass
 * the Estimator themselves.
 */
public abstract class ProvideDynamicActionHandlerFactory implements e_2<DynamicActionHandler> {
  public static DynamicActionHandler provideDynamicActionHandler(Estimator module,
      DynamicActionDependencies dynamicActionDependencies) {
    return h_2.e(module.provideDynamicActionHandler(dynamicActionDependencies));
  }
}
