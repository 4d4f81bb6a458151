/*
 * Fetches navigation stories for a payload, emitting one NavigationStoriesResponse or an error.
 */
package app.data.repository

import io.reactivex.Single
import ir.obredex.domain.entity.evritra.FetchNavigationStoryPayload
import ir.obredex.domain.entity.evritra.NavigationStoriesResponse

interface NavigationStoryRepository {
    fun fetchNavigationStories(payload: FetchNavigationStoryPayload): Single<NavigationStoriesResponse>
}
