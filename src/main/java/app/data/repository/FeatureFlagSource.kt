package app.data.repository

import io.reactivex.subjects.Subject

interface FeatureFlagSource {
    /**
     * Returns a Subject<Boolean>, not a plain Boolean snapshot.
     */
    fun observeEnabled(): Subject<Boolean>
}
