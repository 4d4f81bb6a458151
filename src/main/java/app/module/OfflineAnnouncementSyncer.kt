/*
 * Implements AnnouncementSyncer by turning a list of offline announcement names into one merged
 * file. sync() asks the OfflineSpeechLoader for the files and merges them on the IO scheduler.
 * SyncResultObserver then hands the file or the error to the callback on the Android main thread.
 * cancel() disposes the subscription from the latest sync.
 */
package app.module

import app.voice.AnnouncementSyncer
import app.voice.OfflineSpeechLoader
import app.voice.SyncRequest
import io.reactivex.Single
import java.io.File
import logging.Logger2
import mainthread.AndroidSchedulers
import observers.VoiceConfigCallback
import io.reactivex.schedulers.Schedulers

class OfflineAnnouncementSyncer(private var syncOfflineSpeechLoader: OfflineSpeechLoader) :
    AnnouncementSyncer {
    private var loadSubscription: VoiceConfigCallback<File>? = null
    override fun cancel() {
        loadSubscription?.dispose()
    }

    // Loads and merges the announcement files in the background, then reports on the main thread.
    override fun sync(
        request: SyncRequest?,
        offlineAnnouncements: List<String>,
        key: String?,
        callback: AnnouncementSyncer.Callback?
    ) {
        loadSubscription = Single.just<List<String>>(offlineAnnouncements)
            .subscribeOn(Schedulers.io())
            .map { announcements: List<String> -> loadAndMerge(announcements) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(SyncResultObserver(callback, request))
    }

    fun setSyncOfflineSpeechLoader(syncOfflineSpeechLoader: OfflineSpeechLoader) {
        this.syncOfflineSpeechLoader = syncOfflineSpeechLoader
    }

    /**
     * Reads the loader field when it runs on the IO thread, so a setSyncOfflineSpeechLoader call
     * made before then takes effect; any exception thrown here reaches onError.
     */
    @Throws(Exception::class)
    private fun loadAndMerge(announcementVoiceNames: List<String>): File {
        val files: List<File> = syncOfflineSpeechLoader.getAnnouncementFiles(announcementVoiceNames)
        return syncOfflineSpeechLoader.mergeLoadedFiles(files)
    }

    private class SyncResultObserver constructor(
        private val callback: AnnouncementSyncer.Callback?,
        private val request: SyncRequest?
    ) : VoiceConfigCallback<File>() {
        override fun onSuccess(file: File) {
            Logger2.log("onSuccess() called with: file = [" + file + "]")
            // A null callback makes !! throw here, so callers must pass one.
            callback!!.onSuccess(request, file)
        }

        override fun onError(e: Throwable) {
            Logger2.log("onError() called with: e = [" + e + "]")
            callback!!.onError(java.lang.Exception(e))
        }
    }
}
