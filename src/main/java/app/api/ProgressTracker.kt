package app.api

import V3.a_2

class ProgressTracker {
    private val progressSubject: a_2<Map<String, Progress>> = a_2.e()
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

    val progressObservable: a_2<Map<String, Progress>>
        get() = progressSubject
}
