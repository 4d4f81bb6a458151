/*
 * Call action item exposing the entity's phone and token directly.
 */
package app.factory3

import ir.obredex.domain.entity.poi.DynamiteCallActionEntity

data class DynamiteCallActionItem(override val entity: DynamiteCallActionEntity) : DynamiteActionItem() {

    val phone = entity.phone
    val token = entity.token
}
