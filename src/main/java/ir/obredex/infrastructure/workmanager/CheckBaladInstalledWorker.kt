/*
 * Periodic WorkManager job that passes the result of BaladInstallChecker.check to
 * reportInstalledApps. Factory builds it with the injected repository, and createWorkRequest sets
 * its schedule.
 */
package ir.obredex.infrastructure.workmanager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.data.repository.NavigationRepositories
import java.util.concurrent.TimeUnit
import logging.Logger
import worker.BaladInstallChecker
import worker.ChildWorkerFactory

class CheckBaladInstalledWorker(
    private val analyticsManager: NavigationRepositories,
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {


    override fun doWork(): Result {
        Logger.instance.info("Start")
        analyticsManager.reportInstalledApps(BaladInstallChecker.check(applicationContext))
        Logger.instance.info("End")
        // Success is returned without looking at the report's outcome, so this worker itself never
        // asks for a retry. An exception thrown by either call reaches WorkManager, which marks
        // the run failed.
        return Result.success()
    }

    class Factory(
        private val analyticsManager: NavigationRepositories
    ) : ChildWorkerFactory {
        override fun create(appContext: Context, workerParameters: WorkerParameters): ListenableWorker =
            CheckBaladInstalledWorker(
                this.analyticsManager,
                appContext,
                workerParameters
            )
    }

    companion object {
        @JvmStatic
        fun createWorkRequest(): PeriodicWorkRequest {
            // With a two-day repeat interval and a one-day flex, each run falls within the last
            // day of its two-day period.
            return PeriodicWorkRequest.Builder(
                CheckBaladInstalledWorker::class.java,
                2,
                TimeUnit.DAYS,
                1,
                TimeUnit.DAYS
            ).build()
        }
    }

}
