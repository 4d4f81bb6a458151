/*
 * Navigation action item that also carries the destination point resolved by the mapper.
 */
package app.factory3

import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.DynamiteNavigationActionEntity

class DynamiteNavigationActionItem(override val entity: DynamiteNavigationActionEntity,
                                   val routingPointEntity: RoutingPointEntity) : DynamiteActionItem() {

    /**
     * Equal only when both the entity and the routing point are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamiteNavigationActionItem) return false

        if (entity != other.entity) return false
        if (routingPointEntity != other.routingPointEntity) return false

        return true
    }

    /**
     * Combines the hashes as 31 * entity hash + point hash, consistent with equals.
     */
    override fun hashCode(): Int {
        var result = entity.hashCode()
        result = 31 * result + routingPointEntity.hashCode()
        return result
    }

    override fun toString(): String {
        return "DynamiteNavigationActionItem(entity=$entity, routingPointEntity=$routingPointEntity)"
    }
}
