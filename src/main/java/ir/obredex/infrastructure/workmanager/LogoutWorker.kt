/*
 * WorkManager job that logs the user out with an access token taken from its input data, retrying
 * until the call succeeds. doWork asks for a retry when there is no internet. Otherwise it blocks
 * on the logout Single. Only the success callback marks the logout as done, so any error is
 * logged, swallowed and turned into a retry.
 */
package ir.obredex.infrastructure.workmanager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.api.AuthApi
import logging.Logger
import app.store.DeviceStateProvider
import worker.ChildWorkerFactory

class LogoutWorker(
    private val connectivityStateStore: DeviceStateProvider,
    private val userAccountDataSource: AuthApi,
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    /**
     * Both values are read once, when the worker is built, and are null if the caller left the key
     * out.
     */
    private val accessToken = inputData.getString(KEY_FORMATTED_ACCESS_TOKEN)
    private val deviceId = inputData.getString(KEY_FORMATTED_DEVICE_ID)

    override fun doWork(): Result {
        Logger.instance.info("LogoutWorker: Start")
        if (!connectivityStateStore.isInternetConnected()) {
            return Result.retry()
        }
        // A null token is only logged; logout is still called with it.
        if (accessToken == null) {
            Logger.instance.info("LogoutWorker: token was null")
        }
        var loggedOut = false
        try {
            // blockingGet rethrows the Single's error. The catch below turns that into a retry
            // instead of a failed run.
            userAccountDataSource.logout(accessToken)
                .doOnError { onLogoutError(it) }
                .doOnSuccess {
                    Logger.instance.info("LogoutWorker: Logout Success")
                    // blockingGet waits for this callback before returning, so the flag is set by
                    // the time it is checked below.
                    loggedOut = true
                }
                .blockingGet()
        } catch (e: Exception) {
            Logger.instance.info("LogoutWorker: Exception ${e.message}")
        }
        return if (loggedOut) {
            Result.success()
        } else {
            Logger.instance.info("LogoutWorker: Retry")
            Result.retry()
        }
    }

    private fun onLogoutError(throwable: Throwable) {
        Logger.instance.info("LogoutWorker: Logout Error ${throwable.message}")
    }

    class Factory(
        private val userAccountDataSource: AuthApi,
        private val connectivityStateStore: DeviceStateProvider
    ) : ChildWorkerFactory {
        override fun create(appContext: Context, workerParameters: WorkerParameters): ListenableWorker {
            // The constructor takes the connectivity store first, which is the reverse of the
            // Factory's parameter order.
            return LogoutWorker(
                connectivityStateStore,
                userAccountDataSource,
                appContext,
                workerParameters
            )
        }
    }

    companion object {
        /**
         * These keys name the values the caller puts into the work's input Data.
         */
        const val KEY_FORMATTED_ACCESS_TOKEN = "KEY_FORMATTED_ACCESS_TOKEN"
        const val KEY_FORMATTED_DEVICE_ID = "KEY_FORMATTED_DEVICE_ID"
    }
}
