/*
 * Turns navigation story traffic into UI state and one-shot UI events. Store changes arrive
 * through handleEvent once init has registered with flux, and are republished as StoriesState on
 * state. Taps on a story go through handleAction, which first closes the story and then routes the
 * action. A URI or save-for-later request goes to actions, a navigate command goes to the location
 * stream, and unknown actions are only logged. onTrafficStoryStarted starts a fetch whose
 * subscriptions live in disposables, and onCleared both unregisters and ends the story, so no
 * store event reaches a cleared model.
 */
package ir.obredex.navigation.ui.story

import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import stories.StoriesState
import app.data.repository.MapEventHandler
import app.livedata.SingleLiveEvent
import app.geo.ScreenHelper
import app.evritra.NavigationStoryActions
import app.res.AppComponent
import app.reports.AppLogger
import app.store.IntPair
import app.store.NavigationStoryProvider
import app.store.RoutingDataSource

import ir.obredex.domain.entity.CloseViewCauseEntity
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.evritra.FetchNavigationStoryPayload
import ir.obredex.domain.entity.evritra.NavigationStoryClosedAnalyticEntity
import ir.obredex.domain.entity.evritra.NavigationStoryEntity

import io.reactivex.disposables.CompositeDisposable

class NavigationStoryViewModel(
    private val flux: AppComponent,
    private val navigationStoryActor: NavigationStoryActions,
    private val navigationStoryStore: NavigationStoryProvider,
    private val navigationRouteStore: RoutingDataSource,
    private val screenHelper: ScreenHelper,
) : ViewModel(), MapEventHandler {

    /**
     * The action and location streams use SingleLiveEvent, while state uses a plain
     * MutableLiveData that keeps its last StoriesState for new observers.
     */
    private val actionEvents = SingleLiveEvent<StoryAction>()
    val actions: LiveData<StoryAction> = actionEvents

    private val stateEvents = MutableLiveData<StoriesState>()
    val state: LiveData<StoriesState> = stateEvents

    private val latLngEvents = SingleLiveEvent<LatLngEntity>()
    /**
     * Read-only view of latLngEvents, exposed only through getNavigationLocations().
     */
    private val latLngs: LiveData<LatLngEntity> = latLngEvents

    private val disposables = CompositeDisposable()

    init {
        // Registration is what makes handleEvent receive store changes, and it must stay paired
        // with the unregister in onCleared.
        flux.register(this)
    }

    override fun onCleared() {
        super.onCleared()
        flux.unregister(this)
        // Closes with the default AUTOMATICALLY cause and no analytic entity.
        onTrafficStoryEnded()
    }

    fun onTrafficStoryEnded() {
        // CompositeDisposable.clear() disposes the running fetch but leaves the container usable,
        // so a later onTrafficStoryStarted can add to it again.
        disposables.clear()
        closeView()
    }

    fun closeView(
        closeCause: CloseViewCauseEntity = CloseViewCauseEntity.AUTOMATICALLY,
        entity: NavigationStoryClosedAnalyticEntity? = null,
    ) {
        // The foreground flag is read at close time, not at fetch time.
        navigationStoryActor.closeStory(closeCause, screenHelper.isForeground, entity)
    }

    fun handleAction(storyId: String, action: NavigationStoryEntity.Action) {
        // The story is closed with the USER cause before dispatch, so every action closes it,
        // including one that is only logged as unknown.
        closeView(closeCause = CloseViewCauseEntity.USER)
        // Unknown, Uri and Command are the three branches handled, and the first two end here.
        when (val entity = action.extractEntity(storyId)) {
            is NavigationStoryEntity.Action.ActionEntity.Unknown -> reportError(NavigationStoryException.UnknownCommand(action.type))
            is NavigationStoryEntity.Action.ActionEntity.Uri -> actionEvents.setValue(StoryAction.Uri(entity))
            is NavigationStoryEntity.Action.ActionEntity.Command -> handleCommand(storyId, entity)
        }
    }

    /**
     * setValue on the LiveData here must run on the main thread, unlike the postValue calls in
     * dispatchStoreState.
     */
    private fun handleCommand(
        storyId: String,
        command: NavigationStoryEntity.Action.ActionEntity.Command,
    ) {
        when (command) {
            is NavigationStoryEntity.Action.ActionEntity.Command.SaveForLater -> actionEvents.setValue(StoryAction.NotifyWorker(storyId, command))
            is NavigationStoryEntity.Action.ActionEntity.Command.Unknown -> reportError(NavigationStoryException.UnknownCommand(command.command))
            is NavigationStoryEntity.Action.ActionEntity.Command.Navigate -> latLngEvents.setValue(command.latLngEntity)
        }
    }

    fun onTrafficStoryStarted(
        location: Location?,
        tripId: Long?,
        source: String?,
        type: Int,
        distance: Double,
    ) {
        // Origin and destination are null when the route store has none. For example, a route
        // requested 90 500 ms ago gives 90 s after integer division, and a distance of 1234.9
        // becomes 1234 because toLong() truncates.
        val payload =
            FetchNavigationStoryPayload(
                navigationRouteStore.origin?.latLngEntity,
                navigationRouteStore.destination?.latLngEntity,
                location,
                type,
                // elapsed navigation time in seconds
                (System.currentTimeMillis() - navigationRouteStore.routeRequestTime) / 1000,
                distance.toLong(),
                tripId,
                source,
            )
        // This is the same container that onTrafficStoryEnded() clears.
        navigationStoryActor.fetchStories(payload, disposables)
    }

    fun dismissStory(storyId: String) {
        // Only tells the actor which story changed; unlike handleAction it does not close
        // anything.
        navigationStoryActor.onStoryChanged(storyId)
    }

    /**
     * Delivers Navigate command targets.
     */
    fun getNavigationLocations(): LiveData<LatLngEntity> = latLngs

    private fun reportError(throwable: Throwable) {
        AppLogger.getInstance().logError(throwable)
    }

    /**
     * postValue lets store events arrive from any thread. Any changeKind other than 3 or 4 is
     * ignored.
     */
    private fun dispatchStoreState(changeKind: Int) {
        // 3 publishes the current stories, 4 clears them
        when (changeKind) {
            // The stories are read from the store when the event arrives, not carried in the
            // event.
            3 -> stateEvents.postValue(StoriesState(navigationStoryStore.state.stories))
            4 -> stateEvents.postValue(StoriesState(null))
        }
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        // 8800 identifies the navigation story store
        when (storeChangeEvent.first) {
            // Events from any other store id fall through and are dropped.
            8800 -> dispatchStoreState(storeChangeEvent.second)
        }
    }
}
