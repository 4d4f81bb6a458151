/*
 * Keeps the app-open suggestion and a resumable last navigation in one state object that run
 * replaces with a copy on each handled action before sending a code. The two getters read straight
 * from that state, and consumeSuggestion reports and clears the first-open flag. Actions of any
 * other type change nothing and send nothing.
 */
package app.store

import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.SuggestionOnAppOpenState
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenResponseEntity

/**
 * Holds the suggestion received when the app opens. Code 1 means the suggestion changed, code 2
 * that a last navigation can be resumed.
 */
class AppOpenSuggestionReducer(dispatcher: ActionDispatcher) : BaseRequest(dispatcher, 5300),
    AppOpenSuggestionStore {

    /**
     * Starts with firstTimeAppOpen set to true, so the first consumeSuggestion call returns true.
     */
    private var state = SuggestionOnAppOpenState(firstTimeAppOpen = true)

    override val suggestionOnAppOpen: SuggestionOnAppOpenEntity?
        get() = state.suggestion

    override val lastNavigation: NavigationHistoryEntity?
        get() = state.navigationHistory

    /**
     * Returns the flag as it was, then clears it. Only the first call after construction returns
     * true: calls one and two give true, then false. Receiving a suggestion does not set the flag
     * again.
     */
    override fun consumeSuggestion(): Boolean {
        val waiting = state.firstTimeAppOpen
        state = state.copy(firstTimeAppOpen = false)
        return waiting
    }

    override fun run(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_SUGGESTION_ON_APP_OPEN_RECEIVED" -> {
                // Only the inner suggestion is kept. A payload of another type makes the cast
                // throw.
                state = state.copy(suggestion = (action.payload as SuggestionOnAppOpenResponseEntity).suggestion)
                sendWithCode(1)
            }
            "ACTION_SUGGESTION_ON_APP_OPEN_RESUME_LAST_NAVIGATION" -> {
                state = state.copy(navigationHistory = action.payload as NavigationHistoryEntity)
                sendWithCode(2)
            }
            "ACTION_SUGGESTION_ON_APP_OPEN_DIALOG_CLOSE" -> {
                // Closing clears both fields but sends code 1, the same code as a newly received
                // suggestion.
                state = state.copy(suggestion = null, navigationHistory = null)
                sendWithCode(1)
            }
        }
    }
}
