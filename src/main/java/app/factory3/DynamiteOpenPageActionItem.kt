/*
 * Wraps an open-page action entity as an item exposing its destination.
 */
package app.factory3

import ir.obredex.domain.entity.poi.DynamiteOpenPageActionEntity

data class DynamiteOpenPageActionItem(override val entity: DynamiteOpenPageActionEntity) : DynamiteActionItem() {

    val destination = entity.destination
}
