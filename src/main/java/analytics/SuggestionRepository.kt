/*
 * Fetches suggestions on app open from a request body, then logs shown, clicked, dismissed or
 * rejected events for a suggestion by its id.
 */
package analytics

import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenRequestBody
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenResponseEntity

interface SuggestionRepository {
    fun getSuggestionsOnAppOpen(
        input: SuggestionOnAppOpenRequestBody
    ): Single<SuggestionOnAppOpenResponseEntity>

    /**
     * Each log call takes only the suggestion id and reports just completion or an error through
     * Completable.
     */
    fun logSuggestionShown(suggestionId: String): Completable

    fun logSuggestionClicked(suggestionId: String): Completable

    fun logSuggestionDismissed(suggestionId: String): Completable

    fun logSuggestionRejected(suggestionId: String): Completable
}
