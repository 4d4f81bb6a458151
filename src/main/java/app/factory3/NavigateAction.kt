/*
 * Wraps a product-menu action entity as an item whose poiId2 is its token.
 */
package app.factory3

import ir.obredex.domain.entity.poi.DynamiteProductMenuActionEntity

data class NavigateAction(override val entity: DynamiteProductMenuActionEntity) : DynamiteActionItem() {

    val poiId2 = entity.token
}
