/*
 * Implements SettingsSyncScheduler with a one-time WorkManager job that runs
 * SyncPendingSettingsWorker under a fixed unique name.
 */
package app.api

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import ir.obredex.infrastructure.workmanager.SyncPendingSettingsWorker

class WorkManagerSettingsSyncScheduler : SettingsSyncScheduler {
    override fun scheduleSync() {
        val request = OneTimeWorkRequest.Builder(SyncPendingSettingsWorker::class.java).build()
        // REPLACE cancels any unfinished job with that name and queues this one, so only the
        // newest request remains.
        WorkManager.getInstance().enqueueUniqueWork("SyncPendingSettingsWorker", ExistingWorkPolicy.REPLACE, request)
    }
}
