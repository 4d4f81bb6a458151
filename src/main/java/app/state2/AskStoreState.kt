/*
 * Tracks an availability check with a loading flag and any error.
 */
package app.state2

import ir.obredex.domain.entity.exception.BaladException

data class AskStoreState(
    val availability: Boolean? = null,
    val isLoading: Boolean = false,
    val error: BaladException? = null,
) {
    /**
     * Idle only while no answer has arrived and nothing is loading.
     */
    val isIdle: Boolean
        get() = availability == null && !isLoading

    val isAvailable: Boolean
        get() = availability == true
}
