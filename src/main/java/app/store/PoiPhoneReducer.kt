package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.PoiPhoneStoreState
import ir.obredex.domain.entity.poi.phone.PoiPhoneFeedbackEntity

/**
 * Holds the phone feedback asked for after a POI's phone number is dialled. Code 1 tells
 * listeners that feedback is available.
 */
class PoiPhoneReducer(dispatcher: ActionDispatcher) : BaseRequest(dispatcher, 7700),
    PoiPhoneStateProvider {

    override var state: PoiPhoneStoreState = PoiPhoneStoreState()
        private set

    override fun run(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_POI_PHONE_CLIKED", "ACTION_POI_PHONE_FEEDBACK_CLEARED" -> {
                state = PoiPhoneStoreState()
            }
            "ACTION_POI_PHONE_FEEDBACK_RECEIVED" -> {
                val (poiToken, phone, feedback) =
                    action.payload as Triple<String, String, PoiPhoneFeedbackEntity>
                state = state.copy(poiToken = poiToken, phone = phone, phoneFeedbackEntity = feedback)
                sendWithCode(1)
            }
        }
    }
}
