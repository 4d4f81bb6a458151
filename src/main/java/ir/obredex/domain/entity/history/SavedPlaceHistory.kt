/*
 * Marks a history entry backed by a saved place, with its title derived from it.
 */
package ir.obredex.domain.entity.history

import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import app.savedplace.SavedPlaceHelper

interface SavedPlaceHistory {
    val savedPlaceEntity: SavedPlaceEntity

    val savedPlaceTitle: String
        get() = SavedPlaceHelper.getDisplayName(this)
}
