/*
 * Exposes a saved place's location name as static calls, and uses it unchanged as the display
 * name.
 */
package app.savedplace

import ir.obredex.domain.entity.history.SavedPlaceHistory

object SavedPlaceHelper {
    @JvmStatic
    fun getLocationName(it: SavedPlaceHistory) = it.savedPlaceEntity.locationName

    @JvmStatic
    fun getDisplayName(it: SavedPlaceHistory) = getLocationName(it)
}
