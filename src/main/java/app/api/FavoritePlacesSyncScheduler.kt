/*
 * Turns requestSync calls into WorkManager jobs that run SyncFavoritePlacesWorker for the current
 * session generation. Each call pushes into a serialized BehaviorSubject, and the debounced
 * subscription enqueues one unique request named after the generation.
 */
package app.api

import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import ir.obredex.infrastructure.workmanager.SyncFavoritePlacesWorker
import java.util.concurrent.TimeUnit

class FavoritePlacesSyncScheduler(
    private val sessionOwnership: SessionOwnership,
) : SyncPlaceUploader {
    /**
     * toSerialized lets requestSync be called from several threads; the emitted Int carries no
     * meaning, and triggerSync ignores it.
     */
    private val triggerSubject: Subject<Int> =
        io.reactivex.subjects.BehaviorSubject
            .create<Int>()
            .toSerialized()

    // Bursts of sync requests collapse into a single work request.
    private val subscription: Disposable =
        triggerSubject
            .debounce(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                triggerSync(it)
            }

    private fun triggerSync(integer: Int) {
        enqueueSyncWork()
    }

    private fun enqueueSyncWork() {
        // The generation is read when the debounce fires, not when requestSync ran, so a renewal
        // in between sends the new generation.
        val generation = sessionOwnership.getGeneration()

        val inputData =
            Data
                .Builder()
                .putString("saved_places_session_generation", generation.value)
                .build()

        val request =
            OneTimeWorkRequest
                .Builder(SyncFavoritePlacesWorker::class.java)
                .addTag("SyncSavedPlacesWorker")
                .setInputData(inputData)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.MILLISECONDS)
                .build()

        // KEEP leaves unfinished work with the same name in place, so repeated syncs within one
        // generation add no job, while a new generation gets its own name.
        WorkManager
            .getInstance()
            .enqueueUniqueWork(
                "SyncSavedPlacesWorker:${generation.value}",
                ExistingWorkPolicy.KEEP,
                request,
            )
    }

    override fun requestSync() {
        triggerSubject.onNext(0)
    }
}
