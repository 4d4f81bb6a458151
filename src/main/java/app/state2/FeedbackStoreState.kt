/*
 * Holds a picked map location, a feedback entity and an error, all three null by default.
 */
package app.state2

import ir.obredex.domain.entity.PickedLatLngEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.routing.feedback.FeedbackEntity

data class FeedbackStoreState(
    val pickedLocation: PickedLatLngEntity? = null,
    val feedbackEntity: FeedbackEntity? = null,
    val feedbackError: BaladException? = null
)
