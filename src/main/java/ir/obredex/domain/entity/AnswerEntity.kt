/*
 * Holds one selectable answer: its identifier and displayed message text.
 */
package ir.obredex.domain.entity

data class AnswerEntity(val id: String, val message: String)
