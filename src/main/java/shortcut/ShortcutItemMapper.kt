/*
 * Converts domain shortcut entities into list entries. An existing saved place becomes a favorite
 * item, a place still to be added becomes an add item that keeps its kind, and each bundle becomes
 * a normal item.
 */
package shortcut

import ir.obredex.domain.entity.SavedPlaceShortcutEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity

fun SavedPlaceShortcutEntity.toShortcutItem(): ShortcutItem {
	return when (this) {
		is SavedPlaceShortcutEntity.ExistsPlace -> ShortcutFavoriteItem(favoritePlacesEntity)
		is SavedPlaceShortcutEntity.AddPlace -> ShortcutAddFavoriteItem(kind)
	}
}

fun List<SavedPlaceShortcutEntity>.toShortcutItems(): List<ShortcutItem> {
	return map { it.toShortcutItem() }
}

fun List<BundleShortcutEntity>.toBundleShortcutItems(): List<ShortcutItem> {
	return map { ShortcutNormalItem(it) }
}
