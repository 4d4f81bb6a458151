package app.repository

import app.api.SessionTokenStore
import app.data.repository.FeatureFlagSource
import app.util.ObservableFlag

class SessionRepositoryImpl(private val sessionDataSource: SessionTokenStore) : FeatureFlagSource {

    /**
     * The enabled flag is the session token store's observeToken stream, passed through unchanged.
     */
    override fun observeEnabled(): ObservableFlag<Boolean> {
        return sessionDataSource.observeToken()
    }
}
