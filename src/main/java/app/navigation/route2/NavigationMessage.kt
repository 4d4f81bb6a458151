package app.navigation.route2

import app.warning.ResultType

/**
 * Pairs display text with a ResultType.
 */
data class NavigationMessage(val text: String, val type: ResultType)
