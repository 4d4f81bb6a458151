package app.search3

import contribute.PoiListItem
import ir.obredex.domain.entity.ContributeQuestionEntity
import ir.obredex.domain.entity.contributions.ContributeRecommendEntity

/**
 * Mapper for converting [ContributeRecommendEntity] to [PoiListItem].
 */
class ContributeItemMapper {

    /**
     * Each recommendation becomes exactly one list item, in input order; an empty list gives an
     * empty list. Any type string not matched below falls back to a compact item, so new server
     * types still render.
     */
    fun toItems(
        contributeRecommends: List<ContributeRecommendEntity>,
        enabled: Boolean = true
    ): List<PoiListItem> {
        // Some types require a field: "comment" needs rating, "question" needs question, "verify"
        // needs yesNoQuestionText. If that field is null, the !! throws and the whole mapping
        // fails. Question items all share the fixed id "QUESTION" instead of the entity id.
        return contributeRecommends.map { entity ->
            when (entity.type) {
                "comment" -> PoiListItem.DistanceItem(
                    id = entity.id,
                    title = entity.title,
                    description = entity.description,
                    rating = entity.rating!!,
                    poi = entity.poi,
                    enabled = enabled
                )
                "edit" -> PoiListItem.ContributePoiItem(
                    id = entity.id,
                    title = entity.title,
                    description = entity.description,
                    actionText = entity.actionText,
                    actionType = entity.actionType,
                    poi = entity.poi,
                    enabled = enabled
                )
                "photo" -> PoiListItem.PoiItem(
                    id = entity.id,
                    title = entity.title,
                    description = entity.description,
                    poi = entity.poi,
                    enabled = enabled
                )
                "question" -> PoiListItem.QuestionItem(
                    id = "QUESTION",
                    title = entity.title,
                    description = entity.description,
                    question = entity.question!!,
                    poi = entity.poi,
                    enabled = enabled
                )
                "rate" -> PoiListItem.PoiBadgeItem(
                    id = entity.id,
                    title = entity.title,
                    description = entity.description,
                    poi = entity.poi,
                    enabled = enabled
                )
                "verify" -> PoiListItem.TextQuestionItem(
                    id = entity.id,
                    title = entity.title,
                    description = entity.description,
                    question = entity.yesNoQuestionText!!,
                    poi = entity.poi,
                    enabled = enabled
                )
                else -> PoiListItem.PoiCompactItem(
                    id = entity.id,
                    title = entity.title,
                    description = entity.description,
                    poi = entity.poi,
                    enabled = enabled
                )
            }
        }
    }

    /**
     * Wraps a standalone question with no description and no POI. A null title becomes an empty
     * string, and the entity's loading flag is passed through as isLoading.
     */
    fun toQuestionItem(
        question: ContributeQuestionEntity,
        enabled: Boolean
    ): PoiListItem {
        return PoiListItem.QuestionItem(
            id = question.id,
            title = question.title.orEmpty(),
            description = null,
            question = question,
            poi = null,
            isLoading = question.loading,
            enabled = enabled
        )
    }

}
