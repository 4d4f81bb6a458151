/*
 * Converts domain action-button entities into button items, mapping each nested action through the
 * action mapper.
 */
package app.factory3

import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.poi.DynamiteActionButtonEntity
import ir.obredex.domain.entity.poi.DynamiteNavigationActionEntity

/**
 * text, icon and buttonType pass through unchanged; only the action is converted.
 */
fun DynamiteActionButtonEntity.toItem(
        routingPointCreator: (DynamiteNavigationActionEntity) -> RoutingPointEntity
) = DynamiteActionButtonItem(
        action.toItem(routingPointCreator),
        text,
        icon,
        buttonType)

fun List<DynamiteActionButtonEntity>.toItems(
        routingPointCreator: (DynamiteNavigationActionEntity) -> RoutingPointEntity
) = map { it.toItem(routingPointCreator) }
