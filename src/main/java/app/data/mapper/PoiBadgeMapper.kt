/*
 * Turns a POI badge into an inline icon, using its label as the id.
 */
package app.data.mapper

import app.inlineicon.InlineIcon
import ir.obredex.domain.entity.poi.PoiBadgeEntity

fun PoiBadgeEntity.toBadgeModel() = InlineIcon(
    id = label,
    iconUrl = icon,
    iconColor = iconColor,
    clickAction = clickAction,
)
