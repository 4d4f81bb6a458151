/*
 * Runs every registered migration above the stored migration version, up to latestVersion, in
 * ascending order, then passes latestVersion to saveAppVersion. A stored version equal to
 * latestVersion returns at once; a higher one is only logged as an exception.
 */
package app.migration

import android.content.Context
import app.config.presenter.AppInitPresenter
import app.reports.AppLogger
import ir.obredex.data.source.device.preference.AppPreferences

class MigrationRunner(
  private val appConfigActor: AppInitPresenter,
  private val appPreferenceHelper: AppPreferences,
  private val baladLogger: AppLogger,
) {

  fun migrate(context: Context) {
    val version = appPreferenceHelper.migrationManagerVersion
    val migrationAlreadyDone = version == latestVersion
    if (migrationAlreadyDone) {
      return
    }
    if (version < latestVersion) {
      (version + 1..latestVersion).forEach { migrations[it]?.migrate(context) }
      appConfigActor.saveAppVersion(latestVersion)
    } else if (version > latestVersion) {
      baladLogger.logException(IllegalStateException("Invalid migration version."))
    }
  }

  companion object {
    private val migrations = listOf(ReleaseUriPermissionsMigration(), ClearPrefsMigration())
      .associateBy { it.version }

    /**
     * Has to be raised whenever a migration with a new version is added to the list.
     */
    private const val latestVersion = 2
  }
}
