/*
 * Wraps a question-and-answer search entity as a view item. It forwards the question, the answer,
 * their IDs and the POI details held in contributePoiIndo.
 */
package search.items

import app.geo.pointToEntity
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.search.SearchQaEntity

data class SearchQaItem(private val searchQaEntity: SearchQaEntity) : ViewTypedItem() {

    override val viewType: String?
        get() = searchQaEntity.viewType

    val answer: String
        get() = searchQaEntity.answer

    val answerId: String?
        get() = searchQaEntity.answerId

    val latLng: LatLngEntity
        get() {
            // Converts the POI center point; when that point is null, LatLngEntity(0.0, 0.0) is
            // returned instead of null.
            return searchQaEntity.contributePoiIndo.centerPoint?.pointToEntity() ?: LatLngEntity(
                0.0,
                0.0
            )
        }

    val distance: String?
        get() = searchQaEntity.contributePoiIndo.distance

    val fullText: String?
        get() = searchQaEntity.fullText

    val poiName: String?
        get() = searchQaEntity.contributePoiIndo.poiName

    val poiToken: String?
        get() = searchQaEntity.contributePoiIndo.poiToken

    val question: String
        get() = searchQaEntity.question

    val questionId: String
        get() = searchQaEntity.questionId

    val type: String
        get() = searchQaEntity.type

    /**
     * Set once at construction: the answer when type is exactly "answer", otherwise the question.
     * As a var it can be reassigned later. It lies outside the constructor, so it takes no part in
     * equals or hashCode.
     */
    var displayText: String =
        if (searchQaEntity.type == "answer") {
            answer
        } else {
            question
        }

    override fun toString(): String = "SearchQaItem(searchQaEntity=$searchQaEntity)"
}
