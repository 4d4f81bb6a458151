/*
 * A list item holding place details together with a user account, so the question-and-answer
 * section can be bound from one object. Two items are equal only when both values are equal.
 */
package app.poi.bottomsheet

import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.useraccount.UserAccountEntity

class PoiQuestionAnswerViewItem(
    val poiEntity: PoiEntity.Details,
    val userAccountEntity: UserAccountEntity
) : PoiItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PoiQuestionAnswerViewItem) return false

        if (poiEntity != other.poiEntity) return false
        if (userAccountEntity != other.userAccountEntity) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes as 31*a+b; for example, hashes 5 and 2 give 157.
        var result = poiEntity.hashCode()
        result = 31 * result + userAccountEntity.hashCode()
        return result
    }

    override fun toString(): String {
        return "PoiQuestionAnswerViewItem(poiEntity=$poiEntity, userAccountEntity=$userAccountEntity)"
    }
}
