package app.di3;

import app.api.PendingSettingsSyncTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no providers, because the task depends only on the NetworkModule2 instance.
 */
public final class PendingSettingsSyncTaskFactory implements Factory<PendingSettingsSyncTask> {
  private final NetworkModule2 module;

  private PendingSettingsSyncTaskFactory(NetworkModule2 module) {
    this.module = module;
  }

  /**
   * Each call asks the module again, and nothing is held here.
   */
  public static PendingSettingsSyncTask providePendingSettingsSyncTask(NetworkModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNoOpService());
  }

  public static PendingSettingsSyncTaskFactory create(NetworkModule2 module) {
    return new PendingSettingsSyncTaskFactory(module);
  }

  @Override
  public PendingSettingsSyncTask get() {
    return providePendingSettingsSyncTask(module);
  }
}
