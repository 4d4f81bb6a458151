/*
 * Turns navigation-story events into store actions sent through the inherited dispatch. Fetching
 * runs the repository call on an io thread and handles the result on the Android main thread, and
 * it dispatches a show action only when stories remain after filtering. Closing logs an analytics
 * event and dispatches a hide action. Story changes and speed updates dispatch their own actions.
 * The injected stores supply the story, routing and speed state that decide whether anything is
 * dispatched.
 */
package app.evritra

import app.data.repository.ActionDispatcher
import app.data.repository.AnalyticsTracker
import app.data.repository.NavigationStoryRepository
import app.store.NavigationStoryProvider
import app.store.PoiStateProvider
import app.store.RoutingDataSource
import ir.obredex.domain.entity.CloseViewCauseEntity
import ir.obredex.domain.entity.evritra.FetchNavigationStoryPayload
import ir.obredex.domain.entity.evritra.NavigationStoriesResponse
import ir.obredex.domain.entity.evritra.NavigationStoryClosedAnalyticEntity
import ir.obredex.domain.entity.evritra.NavigationStoryEntity
import app.action.BaseActionCreator
import app.action.StoreAction
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import logging.Logger

class NavigationStoryActions(
    dispatcher: ActionDispatcher,
    private val navigationStoryRepository: NavigationStoryRepository,
    private val navigationStoryStore: NavigationStoryProvider,
    private val navigationRouteStore: RoutingDataSource,
    private val navigationBannersCoordinatorStore: PoiStateProvider,
    private val analyticsManager: AnalyticsTracker
) : BaseActionCreator(dispatcher) {
    /**
     * Does nothing when the story state has no stories, so no analytics event or hide action is
     * sent in that case.
     */
    fun closeStory(
        closeCause: CloseViewCauseEntity,
        fromUser: Boolean,
        entity: NavigationStoryClosedAnalyticEntity?
    ) {
        if (navigationStoryStore.state.hasStories) {
            val currentStoryId = navigationStoryStore.state.currentStoryId
            // A missing current story id is reported as "-1".
            analyticsManager.logStoryClosed(currentStoryId ?: "-1", closeCause, fromUser, entity)
            dispatch(StoreAction("ACTION_NAVIGATION_STORY_HIDE", Unit))
        }
    }

    fun fetchStories(payload: FetchNavigationStoryPayload, disposable: CompositeDisposable) {
        navigationStoryRepository.fetchNavigationStories(payload)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<NavigationStoriesResponse> {
                // The subscription is added to the caller's CompositeDisposable, so disposing that
                // container cancels a pending fetch.
                override fun onSubscribe(d: Disposable) {
                    disposable.add(d)
                }

                // Errors are only logged and no action is dispatched, so the store keeps its prior
                // state.
                override fun onError(e: Throwable) {
                    Logger.error(e, "fetching navigation stories failed.")
                }

                override fun onSuccess(response: NavigationStoriesResponse) {
                    // While a route is active, stories whose action resolves to a Navigate command
                    // are dropped; otherwise every story passes.
                    val stories =
                        if (navigationRouteStore.isNavigating()) response.stories.filterNot {
                            it.action.extractEntity(
                                it.id
                            ) is NavigationStoryEntity.Action.ActionEntity.Command.Navigate
                        } else response.stories
                    // An empty response or one whose stories were all filtered out shows nothing.
                    if (stories.isNotEmpty())
                        dispatch(
                            StoreAction(
                                "ACTION_NAVIGATION_STORY_SHOW",
                                NavigationStoriesResponse(stories, response.conditions)
                            )
                        )
                }
            })
    }

    fun onStoryChanged(storyId: String) {
        dispatch(StoreAction("ACTION_NAVIGATION_STORY_CHANGED", storyId))
    }

    /**
     * Dispatches only when the stored speed is unset or differs: stored 40 and new 40 sends
     * nothing, while stored 40 and new 45 sends 45.
     */
    fun updateCurrentSpeed(speed: Int) {
        val currentSpeed = navigationBannersCoordinatorStore.state.currentSpeed
        when {
            currentSpeed == null -> dispatch(
                StoreAction("ACTION_NAVIGATION_STORY_UPDATE_CURRENT_SPEED", speed)
            )

            currentSpeed != speed -> dispatch(StoreAction("ACTION_NAVIGATION_STORY_UPDATE_CURRENT_SPEED", speed))
        }
    }
}
