/*
 * Binds SettingsSyncScheduler by running a SettingsSyncScheduler from schedulerProvider through
 * NetworkModule2.provideNoOpService. Input and output have the same type, so schedulerProvider
 * must be bound to a source other than this factory; otherwise resolving it would loop back into
 * get() without end.
 */
package app.di3;

import app.api.SettingsSyncScheduler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the settings-sync task through module.provideNoOpService, which hands back the scheduler
 * it is given.
 */
public final class SettingsSyncScheduler_Factory implements Factory<SettingsSyncScheduler> {
  private final NetworkModule2 module;
  private final Provider<SettingsSyncScheduler> schedulerProvider;

  private SettingsSyncScheduler_Factory(NetworkModule2 module,
      Provider<SettingsSyncScheduler> schedulerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
  }

  public static SettingsSyncScheduler providePendingSettingsSyncTask(NetworkModule2 instance,
      SettingsSyncScheduler pendingSettingsSync) {
    // A null result from provideNoOpService is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNoOpService(pendingSettingsSync));
  }

  public static SettingsSyncScheduler_Factory create(NetworkModule2 module,
      Provider<SettingsSyncScheduler> schedulerProvider) {
    return new SettingsSyncScheduler_Factory(module, schedulerProvider);
  }

  @Override
  public SettingsSyncScheduler get() {
    return providePendingSettingsSyncTask(module, schedulerProvider.get());
  }
}
