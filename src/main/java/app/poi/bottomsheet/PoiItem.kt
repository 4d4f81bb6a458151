/*
 * Common sealed supertype of the row models that PoiDiffCallback compares and the view holders
 * bind.
 */
package app.poi.bottomsheet

sealed class PoiItem
