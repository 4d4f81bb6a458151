/*
 * A yes/no question tied to one place preview, with a boolean answer and an optional description.
 */
package ir.obredex.domain.entity

import ir.obredex.domain.entity.poi.PoiEntity

data class ContributeYesNoQuestionEntity(
    val id: String,
    val question: String,
    val answer: Boolean,
    val poi: PoiEntity.Preview,
    val description: String?
)
