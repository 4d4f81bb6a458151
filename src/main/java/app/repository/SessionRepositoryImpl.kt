/*
 * Exposes the session store's logged-in stream as a feature-flag source's enabled signal.
 */
package app.repository

import app.api.SessionTokenStore
import app.data.repository.FeatureFlagSource
import io.reactivex.subjects.Subject

class SessionRepositoryImpl(private val sessionDataSource: SessionTokenStore) : FeatureFlagSource {

    override fun observeEnabled(): Subject<Boolean> {
        return sessionDataSource.observeLoggedIn()
    }
}
