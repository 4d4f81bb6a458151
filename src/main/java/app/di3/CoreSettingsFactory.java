/*
 * Dagger factory that asks AppProvidersModule.provideCoreSettings for CoreSettings, with no inputs
 * apart from the module.
 */
package app.di3;

import app.core.CoreSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoreSettingsFactory implements Factory<CoreSettings> {
  private final AppProvidersModule module;

  private CoreSettingsFactory(AppProvidersModule module) {
    this.module = module;
  }

  public static CoreSettingsFactory create(AppProvidersModule module) {
    return new CoreSettingsFactory(module);
  }

  public static CoreSettings provideCoreSettings(AppProvidersModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCoreSettings());
  }

  @Override
  public CoreSettings get() {
    return provideCoreSettings(module);
  }
}
