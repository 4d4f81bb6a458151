/*
 * Maps each outcome of the update prompt to one analytics call on the navigation repositories
 * object. Every outcome except a tap on a mandatory prompt's update button also records a launch
 * timestamp through the init presenter.
 */
package app.update

import androidx.lifecycle.ViewModel
import app.config.presenter.AppInitPresenter
import app.data.repository.NavigationRepositories

class UpdateAppViewModel (
    private val appConfigActor: AppInitPresenter,
    private val mapAndroidAnalyticsManager: NavigationRepositories
) : ViewModel() {

    fun trackDismissAndRefresh() {
        mapAndroidAnalyticsManager.logCheckpoint()
        appConfigActor.recordLaunchTimestamp()
    }

    fun trackUpdateAndRefresh() {
        mapAndroidAnalyticsManager.logScrollEnd()
        appConfigActor.recordLaunchTimestamp()
    }

    fun trackNoAction() {
        mapAndroidAnalyticsManager.logWidgetRemoved()
    }

    fun trackUpdateRequest() {
        mapAndroidAnalyticsManager.logAppForeground()
        appConfigActor.recordLaunchTimestamp()
    }

}
