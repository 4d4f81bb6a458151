/*
 * Contract for history entries that expose a favorite title string.
 */
package ir.obredex.domain.entity.history

interface FavoritedHistory {
    val favoriteTitle: String
}
