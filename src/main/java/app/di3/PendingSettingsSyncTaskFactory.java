package app.di3;

import app.api.PendingSettingsSyncTask;
import i3.e_2;
import i3.h_2;

/**
 * Has no providers, because the task depends only on the NetworkModule2 instance.
 */
public final class PendingSettingsSyncTaskFactory implements e_2<PendingSettingsSyncTask> {
  private final NetworkModule2 module;

  private PendingSettingsSyncTaskFactory(NetworkModule2 module) {
    this.module = module;
  }

  /**
   * Each call asks the module again, and nothing is held here.
   */
  public static PendingSettingsSyncTask providePendingSettingsSyncTask(NetworkModule2 instance) {
    return h_2.e(instance.provideNoOpService());
  }

  public static PendingSettingsSyncTaskFactory create(NetworkModule2 module) {
    return new PendingSettingsSyncTaskFactory(module);
  }

  @Override
  public PendingSettingsSyncTask get() {
    return providePendingSettingsSyncTask(module);
  }
}
