package app.store

import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity

/**
 * The suggestion shown when the app opens, and the last navigation it may offer to resume.
 */
interface AppOpenSuggestionStore {
    val suggestionOnAppOpen: SuggestionOnAppOpenEntity?

    val lastNavigation: NavigationHistoryEntity?

    /**
     * True when a suggestion is waiting to be shown.
     */
    fun consumeSuggestion(): Boolean
}
