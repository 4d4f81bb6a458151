package app.api

import io.reactivex.subjects.BehaviorSubject

class ProgressTracker {
    private val progressSubject: BehaviorSubject<Map<String, DownloadProgress>> = BehaviorSubject.create()
    private val progressMap: MutableMap<String, DownloadProgress> = LinkedHashMap()
    fun updateProgress(url: String, progress: DownloadProgress) {
        progressMap[url] = progress
        // The same mutable map is emitted every time, so holders of earlier emissions also see
        // later updates.
        progressSubject.onNext(progressMap)
    }

    fun clear() {
        progressMap.clear()
        progressSubject.onNext(progressMap)
    }

    val progressObservable: BehaviorSubject<Map<String, DownloadProgress>>
        get() = progressSubject
}
