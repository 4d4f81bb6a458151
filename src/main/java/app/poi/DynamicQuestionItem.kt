/*
 * Wraps a dynamic question entity and an integer state as one POI section row; equality and
 * hashing use both, so a change in state alone makes two items unequal.
 */
package app.poi

import ir.obredex.domain.entity.DynamicQuestionEntity

class DynamicQuestionItem(
    val entity: DynamicQuestionEntity,
    val state: Int
) : PoiSectionItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicQuestionItem) return false

        if (entity != other.entity) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result = entity.hashCode()
        // Mixes the state into the entity hash with the usual 31 multiplier, keeping hashCode
        // consistent with equals.
        result = 31 * result + state
        return result
    }

    override fun toString(): String {
        return "PoiDynamicQuestionViewItem(entity=$entity, state=$state)"
    }
}
