package app.navigation.route2

import app.warning.ResultStatus

/**
 * Pairs display text with a ResultStatus.
 */
data class NavigationMessage(val text: String, val type: ResultStatus)
