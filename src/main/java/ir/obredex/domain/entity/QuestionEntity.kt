/*
 * Holds a question's identifier, message and the answers it offers.
 */
package ir.obredex.domain.entity

data class QuestionEntity(val id: String,
                          val message: String,
                          val choices: List<AnswerEntity>)
