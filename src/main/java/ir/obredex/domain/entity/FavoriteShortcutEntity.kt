/*
 * Shortcut is either an existing favorite place or an add slot tagged by kind.
 */
package ir.obredex.domain.entity

sealed class FavoriteShortcutEntity {
    class ExistsPlace(val favoritePlacesEntity: FavoritePlacesEntity) : FavoriteShortcutEntity()
    class AddPlace(val kind: Int) : FavoriteShortcutEntity()
}
