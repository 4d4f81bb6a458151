/*
 * Read-only view of a geometry search result. Every getter forwards to the wrapped entity,
 * including the second-stage id and badge icon. viewType overrides the inherited null with the
 * entity's value.
 */
package search.items

import ir.obredex.domain.entity.search.SearchGeomEntity

data class SearchGeomItem(val searchGeomEntity: SearchGeomEntity) : ViewTypedItem() {
    override val viewType: String?
        get() = searchGeomEntity.viewType
    val badgeIcon: String?
        get() = searchGeomEntity.badgeIcon
    val distance: String
        get() = searchGeomEntity.distance
    val icon: String
        get() = searchGeomEntity.icon
    val id: String
        get() = searchGeomEntity.id
    val formattedMainText: String
        get() = searchGeomEntity.formattedMainText
    val secondStageId: String
        get() = searchGeomEntity.secondStageId
    val formattedSubText: String
        get() = searchGeomEntity.formattedSubText

}
