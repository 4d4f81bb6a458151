/*
 * Keeps the taster page state for one POI and updates it from dispatched actions. Opening builds a
 * fresh TasterState. Load and failure results apply only when their poiToken matches the current
 * one. The other actions toggle expanded groups, the info popup, the open media gallery and a
 * one-shot POI scroll state. Each change emits an event code, and actions that change nothing emit
 * none.
 */
package app.store

import app.data.repository.ActionDispatcher
import app.action.BaladAction
import app.state.TasterState
import ir.obredex.domain.entity.taster.TasterFailedResult
import ir.obredex.domain.entity.taster.TasterMediaFromPoiPayload
import ir.obredex.domain.entity.taster.TasterOpenPayload
import ir.obredex.domain.entity.taster.TasterPageResult
import ir.obredex.domain.entity.taster.initialExpandedGroupIds

class TasterReducer(dispatcher: ActionDispatcher) :
    BaseRequest(dispatcher, STORE_ID), TasterStateProvider {

    override var state: TasterState = TasterState()
        private set

    override fun onAction(baladAction: BaladAction<*>) {
        when (baladAction.type) {
            ACTION_TASTER_OPEN -> {
                val payload = baladAction.payload as TasterOpenPayload
                // A new TasterState is built rather than copied. This drops the page, error,
                // expanded groups and media selection of any earlier POI.
                state =
                    TasterState(
                        poiToken = payload.poiToken,
                        loading = true,
                        poiScrollState = payload.poiScrollState
                    )
                emitChange(EVENT_LOADING)
            }

            ACTION_TASTER_OPEN_MEDIA_FROM_POI -> {
                val payload = baladAction.payload as TasterMediaFromPoiPayload
                // Builds the state from a page already in the payload, with no loading step. The
                // gallery opens at the given index, and poiScrollState is not passed.
                state =
                    TasterState(
                        poiToken = payload.poiToken,
                        page = payload.page,
                        loading = false,
                        error = null,
                        expandedGroupIds = initialExpandedGroupIds(payload.page),
                        infoPopupOpen = false,
                        mediaGalleryKey = payload.galleryKey,
                        mediaIndex = payload.mediaIndex
                    )
                emitChange(EVENT_OPEN_MEDIA)
            }

            ACTION_TASTER_OPEN_MEDIA -> {
                // The payload is a Pair of a gallery key String and an index Int; any other
                // element types throw ClassCastException.
                val pair = baladAction.payload as Pair<*, *>
                state = state.copy(mediaGalleryKey = pair.first as String, mediaIndex = pair.second as Int)
                emitChange(EVENT_OPEN_MEDIA)
            }

            ACTION_BACK_PRESSED -> {
                // Back closes an open gallery only. With no gallery open, the action is ignored
                // and no event is sent.
                if (state.mediaGalleryKey != null) {
                    state = state.copy(mediaGalleryKey = null)
                    emitChange(EVENT_CLOSE_MEDIA)
                }
            }

            ACTION_TASTER_LOADED -> {
                val result = baladAction.payload as TasterPageResult
                // A result for another POI is ignored, so a late response after switching POIs
                // cannot overwrite the current page.
                if (result.poiToken == state.poiToken) {
                    // Expanded groups are recomputed from the new page, and any open gallery or
                    // info popup is closed.
                    state =
                        state.copy(
                            page = result.page,
                            loading = false,
                            error = null,
                            expandedGroupIds = initialExpandedGroupIds(result.page),
                            mediaGalleryKey = null,
                            infoPopupOpen = false
                        )
                    emitChange(EVENT_LOADED)
                }
            }

            ACTION_TASTER_FAILED -> {
                val failed = baladAction.payload as TasterFailedResult
                // On failure the page is cleared, while expanded groups and media selection are
                // kept.
                if (failed.poiToken == state.poiToken) {
                    state =
                        state.copy(
                            loading = false,
                            page = null,
                            error = failed.error
                        )
                    emitChange(EVENT_ERROR)
                }
            }

            ACTION_TASTER_TOGGLE_GROUP -> {
                val groupId = baladAction.payload as String
                val next = state.expandedGroupIds.toMutableSet()
                // add returns false when the id is already present, so the same action toggles it.
                // With {a}, toggling a gives {} and toggling b gives {a, b}.
                if (!next.add(groupId)) next.remove(groupId)
                state = state.copy(expandedGroupIds = next)
                emitChange(EVENT_GROUP_TOGGLED)
            }

            ACTION_TASTER_INFO_POPUP -> {
                state = state.copy(infoPopupOpen = baladAction.payload as Boolean)
                emitChange(EVENT_INFO_POPUP)
            }

            ACTION_TASTER_SCROLL_CONSUMED -> {
                // The scroll state is handed over only once; consuming it again emits nothing.
                if (state.poiScrollState != null) {
                    state = state.copy(poiScrollState = null)
                    emitChange(EVENT_POI_SCROLL_CONSUMED)
                }
            }
        }
    }

    companion object {
        /**
         * Passed to BaseRequest as this reducer's id.
         */
        private const val STORE_ID = 9500

        const val ACTION_TASTER_OPEN = "ACTION_TASTER_OPEN"
        const val ACTION_TASTER_OPEN_MEDIA_FROM_POI = "ACTION_TASTER_OPEN_MEDIA_FROM_POI"
        const val ACTION_TASTER_OPEN_MEDIA = "ACTION_TASTER_OPEN_MEDIA"
        const val ACTION_BACK_PRESSED = "ACTION_BACK_PRESSED"
        const val ACTION_TASTER_LOADED = "ACTION_TASTER_LOADED"
        const val ACTION_TASTER_FAILED = "ACTION_TASTER_FAILED"
        const val ACTION_TASTER_TOGGLE_GROUP = "ACTION_TASTER_TOGGLE_GROUP"
        const val ACTION_TASTER_INFO_POPUP = "ACTION_TASTER_INFO_POPUP"
        const val ACTION_TASTER_SCROLL_CONSUMED = "ACTION_TASTER_SCROLL_CONSUMED"

        const val EVENT_LOADING = 1
        const val EVENT_LOADED = 2
        const val EVENT_ERROR = 3
        const val EVENT_GROUP_TOGGLED = 4
        const val EVENT_INFO_POPUP = 5
        const val EVENT_OPEN_MEDIA = 6
        const val EVENT_CLOSE_MEDIA = 7
        const val EVENT_POI_SCROLL_CONSUMED = 8
    }
}
