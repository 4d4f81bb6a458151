/*
 * Holds the suggestion shown on app open, navigation history and a first-open flag defaulting to
 * false.
 */
package app.state

import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity

data class SuggestionOnAppOpenState(
    val suggestion: SuggestionOnAppOpenEntity? = null,
    val navigationHistory: NavigationHistoryEntity? = null,
    val firstTimeAppOpen: Boolean = false
)
