package app.api

import io.reactivex.subjects.BehaviorSubject

class ProgressTracker {
    private val progressSubject: BehaviorSubject<Map<String, Progress>> = BehaviorSubject.create()
    private val progressMap: MutableMap<String, Progress> = LinkedHashMap()
    fun updateProgress(url: String, progress: Progress) {
        progressMap[url] = progress
        // The same mutable map is emitted every time, so holders of earlier emissions also see
        // later updates.
        progressSubject.onNext(progressMap)
    }

    fun clear() {
        progressMap.clear()
        progressSubject.onNext(progressMap)
    }

    val progressObservable: BehaviorSubject<Map<String, Progress>>
        get() = progressSubject
}
