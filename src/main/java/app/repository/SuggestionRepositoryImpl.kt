/*
 * Forwards suggestion requests to the suggestion API. Fetching the suggestions shown on app open
 * maps failures through dataErrorMapper. The four status methods each send one fixed
 * SuggestionStatus for the given id and return the API's Completable without mapping errors.
 */
package app.repository

import app.api.SuggestionApi
import app.data.mapper.DataErrorMapper
import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenRequestBody
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenResponseEntity
import ir.obredex.domain.entity.suggestion.SuggestionStatus
import ir.obredex.domain.entity.suggestion.SuggestionStatusBody

class SuggestionRepositoryImpl(
    private val suggestionDataSource: SuggestionApi,
    private val dataErrorMapper: DataErrorMapper
) : app.data.repository.SuggestionApi {

    override fun fetchSuggestionsOnAppOpen(body: SuggestionOnAppOpenRequestBody): Single<SuggestionOnAppOpenResponseEntity> {
        return suggestionDataSource.postSuggestionOnAppOpen(body)
            .onErrorResumeNext { Single.error(dataErrorMapper.map(it)) }
    }

    override fun sendSuggestionView(id: String): Completable {
       // A view is sent as the CLOSED status.
       return suggestionDataSource.updateSuggestion(id, SuggestionStatusBody(SuggestionStatus.CLOSED))
    }

    override fun sendSuggestionClick(id: String): Completable {
        // A click is sent as the ACCEPT status.
        return suggestionDataSource.updateSuggestion(id, SuggestionStatusBody(SuggestionStatus.ACCEPT))
    }

    override fun sendSuggestionDismiss(id: String): Completable {
        // A dismiss is sent as the IGNORE status.
        return suggestionDataSource.updateSuggestion(id, SuggestionStatusBody(SuggestionStatus.IGNORE))
    }

    override fun sendSuggestionFeedback(id: String): Completable {
        // Feedback is sent as the REJECT status.
        return suggestionDataSource.updateSuggestion(id, SuggestionStatusBody(SuggestionStatus.REJECT))
    }


}
