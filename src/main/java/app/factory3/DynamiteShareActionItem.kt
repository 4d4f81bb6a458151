/*
 * Share action item exposing the entity's title and content as title2 and contentToShare2.
 */
package app.factory3

import ir.obredex.domain.entity.poi.DynamiteShareActionEntity

data class DynamiteShareActionItem(override val entity: DynamiteShareActionEntity) : DynamiteActionItem() {
    val title2 = entity.title
    val contentToShare2 = entity.contentToShare
}
