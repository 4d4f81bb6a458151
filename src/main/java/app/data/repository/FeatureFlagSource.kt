package app.data.repository

import app.flag.ObservableFlag

interface FeatureFlagSource {
    /**
     * Returns an ObservableFlag<Boolean>, not a plain Boolean snapshot.
     */
    fun observeEnabled(): ObservableFlag<Boolean>
}
