/*
 * Persists the navigation continuity flag and announces the change, but only in a release
 * environment; elsewhere setEnabled returns at once. The stored value is read on the IO dispatcher
 * and compared with the requested one, so an unchanged value causes no write, action or analytics
 * event. A changed value is saved on the main dispatcher, then a setting-changed action is
 * executed and analytics notified on IO.
 */
package app.domain.action

import app.data.repository.ActionDispatcher
import analytics.AppBuildConfig
import app.data.repository.SettingsRepository
import analytics.isReleaseEnvironment
import android.util.Pair
import app.action.BaladAction
import app.action.UseCase
import app.data.repository.NavigationEventListener
import app.dispatch.DispatcherProvider
import app.store.SettingsStore
import ir.obredex.domain.entity.settings.SettingsEntity
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class NavigationContinuitySettingsActor(dispatcher: ActionDispatcher,
                                        private val settingsRepository: SettingsRepository,
                                        private val dispatcherProvider: DispatcherProvider,
                                        private val appBuildConfig: AppBuildConfig,
                                        private val settingsStore: SettingsStore,
                                        private val analytics: NavigationEventListener) :
    UseCase(dispatcher) {

  /**
   * Serializes whole setEnabled calls, so a second call reads the stored value only after the
   * first has finished saving it.
   */
  private val mutex = Mutex()

  suspend fun setEnabled(enabled: Boolean) = mutex.withLock {
    if (!appBuildConfig.isReleaseEnvironment()) return@withLock
    val prev = withContext(dispatcherProvider.io()) {
      settingsStore.settings["KEY_NAVIGATION_CONTINUITY_ENABLED"]
    }
    // Once started, saving and publishing the change is not cancelled with the caller.
    if (prev != enabled) withContext(NonCancellable) {
      // The save is awaited first, so the action and the analytics event go out only after the
      // write has completed; a failed save throws here and skips both.
      withContext(dispatcherProvider.main()) {
        settingsRepository.saveSettings(
          listOf(SettingsEntity("KEY_NAVIGATION_CONTINUITY_ENABLED", enabled))).await()
      }
      withContext(dispatcherProvider.io()) {
        execute(
          BaladAction(
            "ACTION_SETTING_CHANGED",
            Pair("KEY_NAVIGATION_CONTINUITY_ENABLED", enabled)
          )
        )
        analytics.trackVisibility(enabled)
      }
    }
  }
}
