/*
 * Pushes Firebase messaging tokens to the backend as a periodic WorkManager job. doWork runs the
 * public sync and then the authenticated one. Each sync gets a token through retrieveToken, which
 * suspends on the Firebase task via TaskResumeListener. It then awaits a repository Single through
 * awaitSyncResult on the io scheduler. If either sync fails, WorkManager retries under the backoff
 * set in createRequest, and Factory supplies the extra constructor dependencies.
 */
package ir.obredex.infrastructure.workmanager

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.ListenableWorker.Result
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkerParameters
import com.google.firebase.messaging.FirebaseMessaging
import analytics.DeviceInfo
import io.reactivex.Single
import ir.obredex.domain.entity.config.FcmTokenEntity
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import app.data.repository.AppConfigRepository
import io.reactivex.schedulers.Schedulers
import app.api.SessionTokenStore
import worker.ChildWorkerFactory

/**
 * Periodically syncs FCM tokens (public and authenticated) to the backend.
 */
class SyncFcmTokensWorker
constructor(
    private val appConfigRepository: AppConfigRepository,
    private val sessionDataSource: SessionTokenStore,
    private val deviceInfo: DeviceInfo,
    private val authenticatedFirebaseMessaging: FirebaseMessaging,
    private val firebaseMessaging: FirebaseMessaging,
    appContext: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(appContext, workerParameters) {

    override suspend fun doWork(): Result {
        // A false public result does not skip the authenticated sync, because both results are
        // computed before the combined check.
        val publicSuccess = syncPublicToken()
        val authSuccess = syncAuthenticatedToken()

        return if (publicSuccess && authSuccess) {
            Result.success()
        } else {
            // Retry rather than failure, so WorkManager reschedules with exponential backoff
            // starting at 5 minutes (5, 10, 20 and so on).
            Result.retry()
        }
    }

    private suspend fun awaitSyncResult(observable: Single<Boolean>): Boolean {
        return try {
            // The 30-second limit covers only the wait for the Single; a false result or any
            // non-cancellation exception both yield false.
            withTimeout(SYNC_TIMEOUT_MS) {
                    observable.subscribeOn(Schedulers.io()).await()
                }
                ?: false
        } catch (e: CancellationException) {
            // Rethrown so that cancellation propagates; withTimeout's TimeoutCancellationException
            // is a CancellationException, so a timeout also leaves here instead of becoming false.
            throw e
        } catch (e: Exception) {
            false
        }
    }

    private suspend fun retrieveToken(messaging: FirebaseMessaging): String? {
        // A timeout here is not caught and propagates out of the sync call, while a null token
        // makes the caller return false.
        return withTimeout(SYNC_TIMEOUT_MS) {
                suspendCancellableCoroutine { continuation ->
                    messaging.token.addOnCompleteListener(TaskResumeListener(continuation))
                }
            }
    }

    private suspend fun syncPublicToken(): Boolean {
        val token = retrieveToken(firebaseMessaging) ?: return false

        return awaitSyncResult(
            appConfigRepository.sendFcmToken(
                FcmTokenEntity(
                    deviceInfo.getPublicUniqueId()!!,
                    FcmTokenEntity.DeviceIdType.PUBLIC,
                    token
                )
            )
        )
    }

    internal suspend fun syncAuthenticatedToken(): Boolean {
        // A logged-out user counts as success, so having no session never forces a retry.
        if (!sessionDataSource.isLoggedIn()) {
            // Skip work when user is not logged in
            return true
        }

        val token = retrieveToken(authenticatedFirebaseMessaging) ?: return false

        return awaitSyncResult(appConfigRepository.isFeatureEnabled(token))
    }

    /**
     * Creates the periodic work request for SyncFcmTokensWorker, with a 14-day interval and
     * exponential backoff for retries.
     */
    companion object WorkRequestFactory {
        @JvmStatic
        fun createRequest(): PeriodicWorkRequest =
            PeriodicWorkRequestBuilder<SyncFcmTokensWorker>(14, TimeUnit.DAYS)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5, TimeUnit.MINUTES)
                .build()

        /**
         * The limit applies separately to token retrieval and to the backend wait, so one sync can
         * take up to 60 seconds.
         */
        private const val SYNC_TIMEOUT_MS: Long = 30_000L
    }

    /**
     * Creates SyncFcmTokensWorker instances, passing its dependencies directly.
     */
    internal class Factory(
        private val appConfigRepository: AppConfigRepository,
        private val sessionDataSource: SessionTokenStore,
        private val deviceInfo: DeviceInfo,
        private val authenticatedFirebaseMessaging: FirebaseMessaging,
        private val firebaseMessaging: FirebaseMessaging,
    ) : ChildWorkerFactory {
        /**
         * Builds a fresh worker on each call from the held dependencies plus the context and
         * parameters that WorkManager provides.
         */
        override fun create(
            appContext: Context,
            workerParameters: WorkerParameters,
        ): ListenableWorker =
            SyncFcmTokensWorker(
                appConfigRepository,
                sessionDataSource,
                deviceInfo,
                authenticatedFirebaseMessaging,
                firebaseMessaging,
                appContext,
                workerParameters,
            )
    }
}
