/*
 * A question made of an id, its text and a list of DynamicAnswerEntity choices, which may be
 * empty.
 */
package ir.obredex.domain.entity

data class DynamicQuestionEntity(
    val id: String,
    val message: String,
    val choices: List<DynamicAnswerEntity>
)
