/*
 * Wraps an open-url action entity as an item exposing its url.
 */
package app.factory3

import ir.obredex.domain.entity.poi.DynamiteOpenUrlActionEntity

data class DynamiteOpenUrlActionItem(override val entity: DynamiteOpenUrlActionEntity) : DynamiteActionItem() {

    val url = entity.url
}
