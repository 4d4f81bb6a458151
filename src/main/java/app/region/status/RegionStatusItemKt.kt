/*
 * Copies a RegionStatusEntity's text, color and icon unchanged into a RegionStatusItem.
 */
package app.region.status

import ir.obredex.domain.entity.discover.status.RegionStatusEntity

fun RegionStatusEntity.toRegionStatusItem(): RegionStatusItem = RegionStatusItem(
    text = this.text,
    color = this.color,
    icon = this.icon,
)
