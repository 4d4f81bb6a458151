/*
 * Keeps the state of one map feedback as actions arrive: each handled action replaces or copies
 * the state, then reports a change code through sendWithCode so listeners can read it through the
 * getters.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.FeedbackStoreState
import ir.obredex.domain.entity.PickedLatLngEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.routing.feedback.FeedbackEntity

/**
 * Holds the location picked for a map feedback and the outcome of sending it. Codes: 0 location
 * picked, 2 submitting, 3 submitted, 4 failed.
 */
class ObvoToStore(dispatcher: ActionDispatcher) : BaseRequest(dispatcher, 4300), PickedLocationState {

    private var state = FeedbackStoreState()

    override fun getPickedLatLng(): PickedLatLngEntity? = state.pickedLocation

    override fun getError(): BaladException? = state.feedbackError

    override fun run(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_SHOW_MAP_FEEDBACK" -> {
                // Builds a fresh state, so any feedback and error left from an earlier report are
                // dropped.
                state = FeedbackStoreState(pickedLocation = action.payload as PickedLatLngEntity)
                sendWithCode(0)
            }
            "ACTION_MAP_FEEDBACK" -> {
                // Clearing feedbackError here means getError returns null while a new attempt is
                // pending.
                state = state.copy(feedbackEntity = action.payload as FeedbackEntity, feedbackError = null)
                sendWithCode(2)
            }
            "ACTION_MAP_FEEDBACK_SUCCESS" -> {
                sendWithCode(3)
            }
            "ACTION_MAP_FEEDBACK_ERROR" -> {
                // Only the exception is kept; the feedback half of the pair is ignored.
                val (_, error) = action.payload as Pair<FeedbackEntity, BaladException>
                state = state.copy(feedbackError = error)
                sendWithCode(4)
            }
        }
    }
}
