/*
 * Contract for setting shortcuts from saved places and for clearing them.
 */
package app.localdata

import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

interface ShortcutManager2 {
  fun updateShortcuts(shortcuts: List<SavedPlaceEntity>)

  fun clearShortcuts()
}
