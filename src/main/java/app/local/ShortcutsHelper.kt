/*
 * Turns saved places into launcher dynamic shortcuts, which need API level 25 (N_MR1); below it
 * the public methods do nothing. An update wipes all dynamic shortcuts and re-adds each place in
 * list order.
 */
package app.local

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import app.localdata.ShortcutManager2
import logging.Logger2
import app.res.DrawableResources
import app.res.StringResources
import app.reports.LocalFileValidator
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class ShortcutsHelper(private val mContext: Context) : ShortcutManager2 {

    /**
     * Prefers the place's own name; an empty name falls back to the home string for type 0, work
     * for type 1 and a generic saved-place string otherwise.
     */
    private fun getShortcutLabel(savedPlaceEntity: SavedPlaceEntity): String {
        return when {
            !LocalFileValidator.isEmpty(savedPlaceEntity.locationName) -> savedPlaceEntity.locationName
            else -> when (savedPlaceEntity.locationType) {
                0 -> StringResources.home.let {
                    mContext.getString(
                        it
                    )
                }
                1 -> StringResources.work.let {
                    mContext.getString(
                        it
                    )
                }
                else -> StringResources.saved_place.let {
                    mContext.getString(
                        it
                    )
                }
            }
        }
    }

    override fun clearShortcuts() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager = mContext.getSystemService(ShortcutManager::class.java)
            shortcutManager?.removeAllDynamicShortcuts()
        }
    }

    override fun updateShortcuts(favoritePlaces: List<SavedPlaceEntity>) {
        removeAllShortcuts()

        favoritePlaces.forEach { addShortcut(it) }
    }

    private fun removeAllShortcuts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val shortcutManager = mContext.getSystemService(ShortcutManager::class.java)
            shortcutManager?.removeAllDynamicShortcuts()
        }
    }

    fun addShortcut(savedPlaceEntity: SavedPlaceEntity) {
        // Only location types listed in locationTypes (0 and 1) get a shortcut; others are ignored
        // silently.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1 ||
            !locationTypes.contains(savedPlaceEntity.locationType)
        ) return
        val shortcutManager = mContext.getSystemService(ShortcutManager::class.java) ?: return
        val shortcutId = savedPlaceEntity.id
        val shortcut = ShortcutInfo.Builder(mContext, shortcutId)
            .setShortLabel(getShortcutLabel(savedPlaceEntity))
            .setRank(rankByLocationType.getOrDefault(savedPlaceEntity.locationType, 0))
            .setIcon(Icon.createWithResource(mContext, DrawableResources.ic_shortcut_favorite))
            .setIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://fav/${savedPlaceEntity.lat},${savedPlaceEntity.lng}")))
            .build()
        // Removing any shortcut with the same id first makes re-adding a place replace its
        // shortcut rather than collide.
        shortcutManager.dynamicShortcuts.forEach {
            if (it.id == shortcutId) {
                shortcutManager.removeDynamicShortcuts(listOf(it.id))
            }
        }
        // Once the per-activity limit is reached the shortcut is dropped without error, so in
        // updateShortcuts the places late in the list are the ones left out.
        if (shortcutManager.dynamicShortcuts.size < shortcutManager.maxShortcutCountPerActivity) {
            try {
                shortcutManager.addDynamicShortcuts(listOf(shortcut))
            } catch (e: Exception) {
                Logger2.e(e)
            }
        }
    }
}
