/*
 * Turns a list of offline announcements into one merged audio file and sends it to an
 * ActionDispatcher callback. load() builds a Single that fetches and merges the files on the io
 * scheduler, then delivers the result on the Android main thread through FileResultObserver. The
 * active subscription is kept in pendingLoad so cancel() can dispose it. The loader can be swapped
 * through setSpeechLoader, and later merges use the new one.
 */
package app.navigation.core

import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.Single
import logging.Logger
import speech.ActionDispatcher
import speech.ActionDispatcher.Callback
import speech.SpeechSession
import speech.SyncOfflineSpeechLoader
import java.io.File

class OfflineSpeechPresenter(private var speechLoader: SyncOfflineSpeechLoader) :
    ActionDispatcher {

    /**
     * Holds the observer returned by the most recent subscribeWith; it stays null until the first
     * load().
     */
    private var pendingLoad: DisposableSingleObserver<File>? = null

    /**
     * Once disposed, the observer's onSuccess and onError are no longer called for that load.
     */
    override fun cancel() {
        pendingLoad?.dispose()
    }

    override fun load(
        session: SpeechSession?,
        offlineAnnouncements: List<String>,
        key: String?,
        callback: Callback?,
    ) {
        // Load the file of each announcement and merge them into a single file.
        val fileSingle =
            Single.just(offlineAnnouncements)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        // Merging runs on the subscribeOn scheduler, and the result reaches the observer on the
        // io.reactivex.android.schedulers.AndroidSchedulers.mainThread() scheduler.
        val mapper = { announcements: List<String> -> mergeAnnouncements(announcements) }
        // Subscribing happens here, and subscribeWith returns the same FileResultObserver, which
        // serves as the handle for cancel().
        pendingLoad =
            fileSingle
                .map(mapper)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(FileResultObserver(callback, session))
    }

    /**
     * Runs on the io scheduler inside map(); an exception thrown by the loader ends the chain in
     * onError rather than in the caller.
     */
    private fun mergeAnnouncements(announcements: List<String>): File {
        val instructionFiles: List<File> = speechLoader.getAnnouncementFiles(announcements)
        return speechLoader.mergeLoadedFiles(instructionFiles)
    }

    fun setSpeechLoader(speechLoader: SyncOfflineSpeechLoader) {
        this.speechLoader = speechLoader
    }

    /**
     * Both callbacks dereference callback with !!, so a null callback throws when a result or
     * error arrives.
     */
    private class FileResultObserver(
        private val callback: Callback?,
        private val session: SpeechSession?,
    ) : DisposableSingleObserver<File>() {

        override fun onSuccess(file: File) {
            Logger.instance.log("onSuccess() called with: file = [$file]")
            callback!!.success(session, file)
        }

        override fun onError(e: Throwable) {
            Logger.instance.log("onError() called with: e = [$e]")
            // The Throwable is wrapped in an Exception because failure() takes an Exception.
            callback!!.failure(Exception(e))
        }
    }
}
