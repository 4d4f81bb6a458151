/*
 * Section item pairing a place's details with the user account for questions and answers.
 */
package app.poi

import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.useraccount.UserAccountEntity

data class PoiQuestionAnswerViewItem(
    val poiEntity: PoiEntity.Details, val userAccountEntity: UserAccountEntity
) : PoiSectionItem()
