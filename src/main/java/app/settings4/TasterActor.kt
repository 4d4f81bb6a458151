/*
 * Turns taster requests into dispatched actions. Simple calls dispatch an action right away, while
 * open and openMediaFromPoi fetch a taster page from the POI repository in the provided coroutine
 * scope. When the fetch returns, they dispatch a loaded, media or failure action. Two atomic
 * counters tag each fetch, and a result is dropped if a newer call has bumped its counter in the
 * meantime. openMediaFromPoi first reuses the page already held in the taster store when it
 * matches the token. It dispatches a fetched page only while a POI bottom sheet is showing.
 */
package app.settings4

import android.os.Parcelable
import app.action.BaseActionCreator
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.data.repository.PoiBundleRepository
import app.dispatch.ScopeProvider
import app.history4.AppStateSource
import app.store.TasterStateProvider
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.taster.TasterFailedResult
import ir.obredex.domain.entity.taster.TasterMediaFromPoiPayload
import ir.obredex.domain.entity.taster.TasterOpenPayload
import ir.obredex.domain.entity.taster.TasterPageResult
import ir.obredex.domain.entity.taster.indexedMedia
import ir.obredex.domain.store.appnavigation.AppState
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.launch

class TasterActor @Inject constructor(
    dispatcher: ActionDispatcher,
    private val newPoiRepository: PoiBundleRepository,
    private val tasterStore: TasterStateProvider,
    private val appNavigationStore: AppStateSource,
    private val scope: ScopeProvider,
) : BaseActionCreator(dispatcher) {

    // Request counters: only the result of the latest request is dispatched.
    private val openCounter = AtomicInteger(0)
    private val mediaCounter = AtomicInteger(0)

    /**
     * True only in the detail or preview POI bottom sheet states. It is read when the fetch
     * returns, not when it starts.
     */
    private val isPoiBottomSheetShown: Boolean
        get() {
            val state = appNavigationStore.getCurrentStateItem().state
            return state == AppState.PoiBottomSheetDetails || state == AppState.PoiBottomSheetPreview
        }

    fun consumeTasterScroll() {
        dispatch(BaladAction("ACTION_TASTER_SCROLL_CONSUMED", null))
    }

    fun open(poiToken: String, anchor: Parcelable?) {
        // This also bumps the media counter, so a pending openMediaFromPoi fetch started before
        // this call no longer matches and its result is dropped.
        mediaCounter.incrementAndGet()
        val requestId = openCounter.incrementAndGet()
        dispatch(BaladAction("ACTION_TASTER_OPEN", TasterOpenPayload(poiToken, anchor)))
        scope.scope.launch {
            when (val result = newPoiRepository.getTasterPage(poiToken)) {
                is Result.Success -> {
                    // Example: open is called twice and gets ids 1 and 2. If the first fetch
                    // finishes last, 1 != 2, so its result is not dispatched.
                    if (requestId == openCounter.get()) {
                        dispatch(BaladAction("ACTION_TASTER_LOADED", TasterPageResult(poiToken, result.data)))
                    }
                }
                is Result.Failed -> {
                    if (requestId == openCounter.get()) {
                        dispatch(BaladAction("ACTION_TASTER_FAILED", TasterFailedResult(poiToken, result.exception)))
                    }
                }
            }
        }
    }

    fun openMedia(galleryKey: String, anchor: Int) {
        dispatch(BaladAction("ACTION_TASTER_OPEN_MEDIA", galleryKey to anchor))
    }

    fun openMediaFromPoi(poiToken: String, anchor: Int) {
        val state = tasterStore.tasterState
        // The store already holds this POI's page, so no fetch is needed. If the page has no
        // media, nothing is dispatched and no fetch is tried.
        if (state.poiToken == poiToken && state.page != null) {
            val firstMediaId = state.page.indexedMedia().firstOrNull()?.first
            if (firstMediaId != null) {
                openMedia(firstMediaId, anchor)
            }
            return
        }
        val requestId = mediaCounter.incrementAndGet()
        scope.scope.launch {
            when (val result = newPoiRepository.getTasterPage(poiToken)) {
                is Result.Success -> {
                    // A failure below is dispatched after the counter check only, without the
                    // bottom-sheet check.
                    if (requestId == mediaCounter.get() && isPoiBottomSheetShown) {
                        val firstMediaId = result.data.indexedMedia().firstOrNull()?.first
                        if (firstMediaId != null) {
                            dispatch(
                                BaladAction("ACTION_TASTER_OPEN_MEDIA_FROM_POI", TasterMediaFromPoiPayload(poiToken, result.data, firstMediaId, anchor))
                            )
                        }
                    }
                }
                is Result.Failed -> {
                    if (requestId == mediaCounter.get()) {
                        dispatch(BaladAction("ACTION_TASTER_FAILED", TasterFailedResult(poiToken, result.exception)))
                    }
                }
            }
        }
    }

    fun setInfoPopupVisible(visible: Boolean) {
        dispatch(BaladAction("ACTION_TASTER_INFO_POPUP", visible))
    }

    fun toggleGroup(groupId: String) {
        dispatch(BaladAction("ACTION_TASTER_TOGGLE_GROUP", groupId))
    }
}
