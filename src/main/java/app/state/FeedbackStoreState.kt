/*
 * Holds a picked location, a routing feedback entity and any error raised while handling it.
 */
package app.state

import ir.obredex.domain.entity.PickedLatLngEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.routing.feedback.FeedbackEntity

data class FeedbackStoreState(
    val pickedLocation: PickedLatLngEntity? = null,
    val feedbackEntity: FeedbackEntity? = null,
    val feedbackError: BaladException? = null
)
