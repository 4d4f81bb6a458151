/*
 * Keeps the advert shown on the home map and the one shown with map routes, plus two banner flags.
 * Each action replaces _state with a copy. Receiving or clearing an advert then calls sendWithCode
 * (1 and 2 for home, 3 and 4 for routes), while the banner-flag actions update silently.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.MapAdvertStoreState
import ir.obredex.domain.entity.home.advert.MapAdvertResponseEntity

class MapAdvertStore(dispatcher: ActionDispatcher) : BaseRequest(dispatcher, 8900), StateProvider {

    private var _state: MapAdvertStoreState = MapAdvertStoreState()

    override val state
        get() = _state

    override fun run(action: BaladAction<*>) {
        // Unlisted action types leave the state unchanged.
        when (action.type) {
            "ACTION_HOME_ADVERT_RECEIVED" -> {
                // A newly received home advert also resets the banner flags
                _state = state.copy(
                    mapAdvertResponseEntity = action.metadata as MapAdvertResponseEntity,
                    isHomeButtonBannerAutoExpandedBefore = null,
                    isHomeBannerClosedBefore = null,
                )
                sendWithCode(1)
            }
            "ACTION_MAP_ROUTES_ADVERT_RECEIVED" -> {
                _state = state.copy(mapRoutesAdvertResponseEntity = action.metadata as MapAdvertResponseEntity)
                sendWithCode(3)
            }
            "ACTION_HOME_ADVERT_CLEAR_ADVERT" -> {
                // Clearing the home advert keeps the banner flags. Only a newly received home
                // advert resets them.
                _state = state.copy(mapAdvertResponseEntity = null)
                sendWithCode(2)
            }
            "ACTION_MAP_ROUTES_ADVERT_CLEAR_ADVERT" -> {
                _state = state.copy(mapRoutesAdvertResponseEntity = null)
                sendWithCode(4)
            }
            "ACTION_HOME_ADVERT_BUTTON_BANNER_EXPANDED_AUTOMATICALLY" -> {
                // No sendWithCode follows, so the flag is only visible to readers of state.
                _state = state.copy(isHomeButtonBannerAutoExpandedBefore = true)
            }
            "ACTION_HOME_ADVERT_BANNER_CLOSED_BY_USER" -> {
                _state = state.copy(isHomeBannerClosedBefore = true)
            }
        }
    }
}
