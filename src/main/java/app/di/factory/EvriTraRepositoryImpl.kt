package app.di.factory

import app.data.repository.EvriTraRepository
import app.api.EvriTraDataSource
import io.reactivex.Single
import ir.obredex.domain.entity.evritra.FetchEvriTraPayload
import ir.obredex.domain.entity.evritra.NavigationStoriesResponse

/**
 * Implementation of EvriTraRepository
 */
internal class EvriTraRepositoryImpl(
    private val evriTraDataSource: EvriTraDataSource
) : EvriTraRepository {

    /**
     * Payload fields are passed by position, so their order must match the data source's
     * parameters. No value is changed on the way.
     */
    override fun fetchNavigationStories(
        payload: FetchEvriTraPayload
    ): Single<NavigationStoriesResponse> {
        return evriTraDataSource.fetchNavigationStories(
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
