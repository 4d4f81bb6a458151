package app.data.repository

import io.reactivex.Single
import ir.obredex.domain.entity.evritra.FetchEvriTraPayload
import ir.obredex.domain.entity.evritra.NavigationStoriesResponse

interface EvriTraRepository {
    /**
     * One payload in, one response object out; this is not a stream.
     */
    fun fetchNavigationStories(payload: FetchEvriTraPayload): Single<NavigationStoriesResponse>
}
