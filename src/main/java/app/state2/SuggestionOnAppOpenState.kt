package app.state2

import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity

/**
 * State of the suggestion shown on app open.
 */
data class SuggestionOnAppOpenState(
    val suggestion: SuggestionOnAppOpenEntity? = null,
    val navigationHistory: NavigationHistoryEntity? = null,
    val firstTimeAppOpen: Boolean = false
)
