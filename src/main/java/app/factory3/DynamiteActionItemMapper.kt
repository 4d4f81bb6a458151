/*
 * Turns a domain action entity into the matching action item, one item type per entity type. Only
 * the navigation case needs more data: it asks the caller's routingPointCreator for the
 * destination point and stores it with the entity.
 */
package app.factory3

import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.DynamiteActionEntity
import ir.obredex.domain.entity.poi.DynamiteCallActionEntity
import ir.obredex.domain.entity.poi.DynamiteDeepLinkActionEntity
import ir.obredex.domain.entity.poi.DynamiteNavigationActionEntity
import ir.obredex.domain.entity.poi.DynamiteOpenPageActionEntity
import ir.obredex.domain.entity.poi.DynamiteOpenUrlActionEntity
import ir.obredex.domain.entity.poi.DynamiteProductMenuActionEntity
import ir.obredex.domain.entity.poi.DynamiteShareActionEntity
import ir.obredex.domain.entity.poi.DynamiteUnsupportedAction

/**
 * The when is used as a value with no else branch, so it must cover every entity subtype and a new
 * subtype needs a branch here; the result type is the shared supertype DynamiteActionItem.
 */
fun DynamiteActionEntity.toItem(
        routingPointCreator: (DynamiteNavigationActionEntity) -> RoutingPointEntity
) = when (this) {
    is DynamiteNavigationActionEntity -> DynamiteNavigationActionItem(
            this, routingPointCreator(this))
    is DynamiteCallActionEntity ->
        DynamiteCallActionItem(this)
    is DynamiteProductMenuActionEntity ->
        NavigateAction(this)
    is DynamiteDeepLinkActionEntity ->
        DynamiteDeepLinkActionItem(this)
    is DynamiteOpenUrlActionEntity ->
        DynamiteOpenUrlActionItem(this)
    is DynamiteShareActionEntity ->
        DynamiteShareActionItem(this)
    is DynamiteOpenPageActionEntity ->
        DynamiteOpenPageActionItem(this)
    is DynamiteUnsupportedAction ->
        DynamiteUnsupportedActionItem(this)
}
