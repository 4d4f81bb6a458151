/*
 * Fetches navigation stories by spreading the fields of a FetchNavigationStoryPayload into
 * separate data-source arguments. It returns the data source's Single as is, with no error mapping
 * or retries.
 */
package app.di.factory

import app.data.repository.NavigationStoryRepository
import app.api.NavigationStoryDataSource
import io.reactivex.Single
import ir.obredex.domain.entity.evritra.FetchNavigationStoryPayload
import ir.obredex.domain.entity.evritra.NavigationStoriesResponse

/**
 * Implementation of NavigationStoryRepository
 */
internal class NavigationStoryRepositoryImpl(
    private val navigationStoryDataSource: NavigationStoryDataSource
) : NavigationStoryRepository {

    override fun fetchNavigationStories(
        payload: FetchNavigationStoryPayload
    ): Single<NavigationStoriesResponse> {
        // Argument order must match the data source's parameter list; origin, destination and
        // current location are passed as their string forms, the remaining fields as stored.
        return navigationStoryDataSource.fetchNavigationStories(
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
