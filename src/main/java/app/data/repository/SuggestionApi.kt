/*
 * Fetches suggestions on app open from a request body, and reports what happens to a single
 * suggestion.
 */
package app.data.repository

import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenRequestBody
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenResponseEntity

interface SuggestionApi {
    fun fetchSuggestionsOnAppOpen(body: SuggestionOnAppOpenRequestBody): Single<SuggestionOnAppOpenResponseEntity>
    /**
     * The view, click, dismiss and feedback calls each take only the suggestion id and complete
     * with no payload.
     */
    fun sendSuggestionView(id: String): Completable
    fun sendSuggestionClick(id: String): Completable
    fun sendSuggestionDismiss(id: String): Completable
    fun sendSuggestionFeedback(id: String): Completable
}
