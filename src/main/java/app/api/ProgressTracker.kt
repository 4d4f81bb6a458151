package app.api

import io.reactivex.subjects.BehaviorSubject

class ProgressTracker {
    private val progressSubject: BehaviorSubject<Map<String, DownloadProgress>> = BehaviorSubject.create()
    private val progressMap: MutableMap<String, DownloadProgress> = LinkedHashMap()
    fun updateProgress(url: String, progress: DownloadProgress) {
        progressMap[url] = progress
        // A snapshot of the map is emitted every time, so holders of earlier emissions keep
        // the values they received.
        progressSubject.onNext(LinkedHashMap(progressMap))
    }

    fun clear() {
        progressMap.clear()
        progressSubject.onNext(LinkedHashMap(progressMap))
    }

    val progressObservable: BehaviorSubject<Map<String, DownloadProgress>>
        get() = progressSubject
}
