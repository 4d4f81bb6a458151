/*
 * Turns contribution recommendations into the PoiListItem variants a list shows, picking the
 * variant from each entity's type string and copying title, description and POI across. toItems
 * handles a whole list in one pass, and toQuestionItem builds a single QuestionItem from a
 * standalone question. The enabled flag given to either call is set on every item it returns.
 */
package app.search3

import contribute.PoiListItem
import ir.obredex.domain.entity.ContributeQuestionEntity
import ir.obredex.domain.entity.contributions.ContributeRecommendEntity

/**
 * Mapper for converting [ContributeRecommendEntity] to [PoiListItem].
 */
class ContributeItemMapper {

    /**
     * Maps each recommendation to exactly one item in the same order, so the output is as long as
     * the input and an empty list gives an empty list.
     */
    fun toItems(
        contributeRecommends: List<ContributeRecommendEntity>,
        enabled: Boolean = true
    ): List<PoiListItem> {
        // The type string picks the subclass by exact, case-sensitive match, and any unlisted
        // value falls to PoiCompactItem. The comment, question and verify branches use !! on
        // rating, question and yesNoQuestionText, so a null there throws NullPointerException and
        // stops the whole mapping. Every question item gets the fixed id "QUESTION" instead of the
        // entity id, so several of them share one id.
        return contributeRecommends.map { entity ->
            when (entity.type) {
                "comment" -> PoiListItem.DistanceItem(
                    id = entity.id,
                    title = entity.title,
                    description = entity.description,
                    distance = entity.rating!!,
                    poi = entity.poi,
                    isEnabled = enabled
                )
                "edit" -> PoiListItem.ContributePoiItem(
                    id = entity.id,
                    title = entity.title,
                    description = entity.description,
                    primaryText = entity.actionText,
                    secondaryText = entity.actionType,
                    poi = entity.poi,
                    isEnabled = enabled
                )
                "photo" -> PoiListItem.PoiItem(
                    id = entity.id,
                    title = entity.title,
                    description = entity.description,
                    poi = entity.poi,
                    isEnabled = enabled
                )
                "question" -> PoiListItem.QuestionItem(
                    id = "QUESTION",
                    title = entity.title,
                    description = entity.description,
                    question = entity.question!!,
                    poi = entity.poi,
                    isEnabled = enabled
                )
                "rate" -> PoiListItem.PoiBadgeItem(
                    id = entity.id,
                    title = entity.title,
                    description = entity.description,
                    poi = entity.poi,
                    isEnabled = enabled
                )
                "verify" -> PoiListItem.TextQuestionItem(
                    id = entity.id,
                    title = entity.title,
                    description = entity.description,
                    questionText = entity.yesNoQuestionText!!,
                    poi = entity.poi,
                    isEnabled = enabled
                )
                else -> PoiListItem.PoiCompactItem(
                    id = entity.id,
                    title = entity.title,
                    description = entity.description,
                    poi = entity.poi,
                    isEnabled = enabled
                )
            }
        }
    }

    /**
     * Wraps a standalone question with no description and no POI. A null title becomes an empty
     * string, The entity's loading flag is not carried.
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
            isEnabled = enabled
        )
    }

}
