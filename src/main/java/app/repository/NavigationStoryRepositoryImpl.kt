/*
 * Forwards a navigation story request to the API, spreading the payload's fields into the data
 * source's eight parameters in order.
 */
package app.repository

import app.api.NavigationStoriesApi
import app.data.repository.NavigationStoryRepository
import io.reactivex.Single
import ir.obredex.domain.entity.evritra.FetchNavigationStoryPayload
import ir.obredex.domain.entity.evritra.NavigationStoriesResponse

class NavigationStoryRepositoryImpl(private val navigationStoryDataSource: NavigationStoriesApi) :
    NavigationStoryRepository {
    /**
     * Errors from the data source reach the caller unchanged; no error mapping is applied here.
     */
    override fun fetchNavigationStories(payload: FetchNavigationStoryPayload): Single<NavigationStoriesResponse> {
        return navigationStoryDataSource.getNavigationStories(
            payload.originAsString,
            payload.destinationAsString,
            payload.currentLocationAsString,
            payload.trafficStoryMinutesRemaining,
            payload.elapsedTimeInSeconds,
            payload.remainingTimeInSeconds,
            payload.wayId,
            payload.wayName
        )
    }
}
