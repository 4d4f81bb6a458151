/*
 * Converts a region status entity to the display item, copying text, color and icon unchanged.
 */
package region.status

import ir.obredex.domain.entity.discover.status.RegionStatusEntity

fun RegionStatusEntity.toItem(): RegionStatusItem {
    return RegionStatusItem(text, color, icon)
}
