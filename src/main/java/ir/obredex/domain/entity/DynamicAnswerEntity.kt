/*
 * One selectable choice in a dynamic question, made of an id and the message to show.
 */
package ir.obredex.domain.entity

data class DynamicAnswerEntity(
    val id: String,
    val message: String
)
