/*
 * Keeps one progress item per URL and republishes the whole map through progressSubject after each
 * change.
 */
package app.api

import subject.ProgressSubject

class DownloadProgressTracker {

    val progressSubject: ProgressSubject<Map<String, EndOfListItem>> = ProgressSubject.create()

    private val progressMap = mutableMapOf<String, EndOfListItem>()

    fun clear() {
        with(progressMap) {
            clear()
            // Emitting after clearing tells subscribers that no entries remain.
            progressSubject.onNext(this)
        }
    }

    fun updateProgress(url: String, progress: EndOfListItem) {
        progressMap[url] = progress
        progressSubject.onNext(progressMap)
    }
}
