/*
 * Pairs a message text with the result type that classifies it.
 */
package navigation

import app.warning.ResultType

data class NavigationMessage(
    val text: String,
    val status: ResultType,
)
