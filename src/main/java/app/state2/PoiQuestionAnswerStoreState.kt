/*
 * Immutable question-and-answer state for a POI: the selection, a deep-link question id, question
 * and answer lists with their paginated entities, an error and a submission flag.
 */
package app.state2

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiAnswerEntity
import ir.obredex.domain.entity.poi.questionanswer.QuestionDetailPaginatedEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionEntity
import ir.obredex.domain.entity.poi.questionanswer.PoiQuestionsPaginatedEntity

/**
 * Lists start empty, the flag starts false and every other field starts null, so the no-argument
 * constructor yields a blank state.
 */
data class PoiQuestionAnswerStoreState(
    val selectedPoiToken: String? = null,
    val selectedQuestion: PoiQuestionEntity? = null,
    val selectedPoiPreview: PoiEntity.Preview? = null,
    val deepLinkQuestionId: String? = null,
    val questions: List<PoiQuestionEntity> = emptyList(),
    val questionsPaginatedEntity: PoiQuestionsPaginatedEntity? = null,
    val answers: List<PoiAnswerEntity> = emptyList(),
    val questionAnswersPaginatedEntity: QuestionDetailPaginatedEntity? = null,
    val error: BaladException? = null,
    val newQuestionAnswerSubmitted: Boolean = false,
)
