/*
 * Wraps a search alert entity for the list. It turns the entity's action type string into one of
 * the sealed AlertAction objects, so callers can switch on a closed set of cases instead of raw
 * strings.
 */
package search.items

import ir.obredex.domain.entity.search.SearchAlertEntity

data class SearchAlertItem(val searchAlertEntity: SearchAlertEntity) : ViewTypedItem() {
    override val viewType: String?
        get() = searchAlertEntity.viewType
    val actionText: String
        get() = searchAlertEntity.actionText
    /**
     * Matching is exact and case-sensitive. For example, "SEARCH_AROUND_ME" gives
     * SearchAroundMeAction, while "search_around_me", an empty string or any unknown value gives
     * NotSupportedAction.
     */
    val alertAction: AlertAction
        get() = when (searchAlertEntity.actionType) {
            "SEARCH_AROUND_ME" -> AlertAction.SearchAroundMeAction
            "SUBMIT_CURRENT_QUERY" -> AlertAction.SubmitCurrentQueryAction
            else -> AlertAction.NotSupportedAction
        }
    val alertText: String
        get() = searchAlertEntity.formattedAlertText

    /**
     * Each supported case's actionKey is the same string that selects it above. NotSupportedAction
     * reports "NOT_SUPPORTED" whatever the original action type was.
     */
    sealed class AlertAction {
        abstract val actionKey: String

        object SearchAroundMeAction : AlertAction() {
            override val actionKey = "SEARCH_AROUND_ME"
        }

        object SubmitCurrentQueryAction : AlertAction() {
            override val actionKey = "SUBMIT_CURRENT_QUERY"
        }

        object NotSupportedAction : AlertAction() {
            override val actionKey = "NOT_SUPPORTED"
        }
    }
}
