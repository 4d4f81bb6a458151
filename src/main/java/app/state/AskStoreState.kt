/*
 * Holds the result of an availability check: a nullable answer, a loading flag and any error.
 */
package app.state

import ir.obredex.domain.entity.exception.BaladException

data class AskStoreState(
    val availability: Boolean? = null,
    val isLoading: Boolean = false,
    val error: BaladException? = null
) {
    /**
     * True only when no answer is stored and nothing is loading, so a finished load with a null
     * answer also counts as empty.
     */
    val isEmpty: Boolean
        get() = availability == null && !isLoading

    val isAvailable: Boolean
        get() = availability == true
}
