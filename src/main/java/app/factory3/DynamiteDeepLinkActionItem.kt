/*
 * Wraps a deep-link action entity as an item whose deepLink is its url.
 */
package app.factory3

import ir.obredex.domain.entity.poi.DynamiteDeepLinkActionEntity

data class DynamiteDeepLinkActionItem(override val entity: DynamiteDeepLinkActionEntity) : DynamiteActionItem() {

    val deepLink = entity.url
}
