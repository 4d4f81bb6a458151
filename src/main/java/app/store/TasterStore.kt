/*
 * Holds the taster page state for one POI and replaces it with a new copy for each handled action,
 * passing a code to sendWithCode. Opening a taster, directly or from POI media, starts a new
 * state. Load and failure results apply only when their poiToken matches the current one. Other
 * actions toggle expanded groups, open or close the media gallery, set the info popup and clear a
 * pending POI scroll state.
 */
package app.store

import app.data.repository.ActionDispatcher
import app.action.BaladAction
import app.state2.TasterStoreState
import ir.obredex.domain.entity.taster.TasterFailedResult
import ir.obredex.domain.entity.taster.TasterMediaFromPoiPayload
import ir.obredex.domain.entity.taster.TasterOpenPayload
import ir.obredex.domain.entity.taster.TasterPageResult
import ir.obredex.domain.entity.taster.initialExpandedGroupIds

class TasterStore(dispatcher: ActionDispatcher) :
  BaseRequest(dispatcher, 9500),
  TasterStateProvider {

  private var state = TasterStoreState()

  override val tasterState: TasterStoreState
    get() = state

  override fun run(baladActions: BaladAction<out Any>) {
    when (baladActions.type) {
      "ACTION_TASTER_OPEN" -> {
        val payload = baladActions.payload as TasterOpenPayload
        // Builds a new state instead of copying, so any page, groups and gallery from the previous
        // POI are dropped.
        state = TasterStoreState(
          loading = true,
          poiToken = payload.poiToken,
          poiScrollState = payload.poiScrollState
        )
        sendWithCode(1)
      }

      "ACTION_TASTER_LOADED" -> {
        val result = baladActions.payload as TasterPageResult
        // A result for a POI that is no longer current is ignored and no code is sent.
        if (result.poiToken == state.poiToken) {
          // Expanded groups restart from the page's initial set, and the gallery and info popup
          // are closed.
          state = state.copy(
            loading = false,
            page = result.page,
            error = null,
            expandedGroupIds = result.page.initialExpandedGroupIds(),
            mediaGalleryKey = null,
            infoPopupOpen = false
          )
          sendWithCode(2)
        }
      }

      "ACTION_TASTER_FAILED" -> {
        val result = baladActions.payload as TasterFailedResult
        if (result.poiToken == state.poiToken) {
          // Only the page is cleared. Expanded groups, the gallery key and the popup flag are kept
          // as they were.
          state = state.copy(loading = false, error = result.error, page = null)
          sendWithCode(3)
        }
      }

      "ACTION_TASTER_TOGGLE_GROUP" -> {
        val groupId = baladActions.payload as String
        state = state.copy(
          expandedGroupIds = state.expandedGroupIds.toMutableSet().apply {
            // add returns false when the id is already present, so the id is removed instead. For
            // example, {a} toggled with a gives {}, and toggled with b gives {a, b}.
            if (!add(groupId)) remove(groupId)
          }
        )
        sendWithCode(4)
      }

      "ACTION_TASTER_OPEN_MEDIA" -> {
        // The pair is untyped, so each element is cast on its own. A wrong element type throws
        // ClassCastException.
        val payload = baladActions.payload as Pair<*, *>
        state = state.copy(
          mediaGalleryKey = payload.first as String,
          mediaIndex = payload.second as Int
        )
        sendWithCode(6)
      }

      "ACTION_TASTER_OPEN_MEDIA_FROM_POI" -> {
        val payload = baladActions.payload as TasterMediaFromPoiPayload
        // Opens straight into the gallery with the page already given, so no load is started. It
        // shares code 6 with opening media.
        state = TasterStoreState(
          loading = false,
          poiToken = payload.poiToken,
          page = payload.page,
          error = null,
          expandedGroupIds = payload.page.initialExpandedGroupIds(),
          mediaGalleryKey = payload.galleryKey,
          mediaIndex = payload.mediaIndex,
          infoPopupOpen = false
        )
        sendWithCode(6)
      }

      "ACTION_TASTER_INFO_POPUP" -> {
        val open = baladActions.payload as Boolean
        state = state.copy(infoPopupOpen = open)
        sendWithCode(5)
      }

      "ACTION_BACK_PRESSED" -> {
        // Back only closes an open gallery. Otherwise the state is unchanged and no code is sent.
        if (state.mediaGalleryKey != null) {
          state = state.copy(mediaGalleryKey = null)
          sendWithCode(7)
        }
      }

      "ACTION_TASTER_SCROLL_CONSUMED" -> {
        // Clears the scroll state once, and the code is sent only if the state was set.
        if (state.poiScrollState != null) {
          state = state.copy(poiScrollState = null)
          sendWithCode(8)
        }
      }
    }
  }
}
