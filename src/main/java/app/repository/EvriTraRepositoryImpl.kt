package app.repository

import app.api.NavigationStoriesApi
import app.data.repository.EvriTraRepository
import io.reactivex.Single
import ir.obredex.domain.entity.evritra.FetchEvriTraPayload
import ir.obredex.domain.entity.evritra.NavigationStoriesResponse

class EvriTraRepositoryImpl(private val evriTraDataSource: NavigationStoriesApi) :
    EvriTraRepository {
    /**
     * Arguments are positional, so their order must match getNavigationStories. Errors are not
     * mapped here and reach the subscriber as the API raised them.
     */
    override fun fetchNavigationStories(payload: FetchEvriTraPayload): Single<NavigationStoriesResponse> {
        return evriTraDataSource.getNavigationStories(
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
