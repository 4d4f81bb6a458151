/*
 * Turns the update sheet's events into analytics logs and, for each event that closes the sheet, a
 * notice to AppConfigActor.
 */
package appupdate

import config.AppConfigActor
import app.data.repository.NavigationRepositories
import androidx.lifecycle.ViewModel

class UpdateAppViewModel(
    private val appConfigActor: AppConfigActor,
    private val mapAndroidAnalyticsManager: NavigationRepositories
) : ViewModel() {

    fun onCancelClicked() {
        mapAndroidAnalyticsManager.logUpdateDialogCancelClicked()
        // Each closing event logs its own name and then calls onUpdateDialogClosed.
        appConfigActor.onUpdateDialogClosed()
    }

    fun onUpdateClicked() {
        mapAndroidAnalyticsManager.logUpdateDialogUpdateClicked()
        appConfigActor.onUpdateDialogClosed()
    }

    fun onDismissed() {
        mapAndroidAnalyticsManager.logUpdateDialogDismissed()
        appConfigActor.onUpdateDialogClosed()
    }

    fun onMandatoryUpdateClicked() {
        // Only logs: a mandatory click leaves the sheet open, so the actor is not told the dialog
        // closed.
        mapAndroidAnalyticsManager.logMandatoryUpdateClicked()
    }
}
