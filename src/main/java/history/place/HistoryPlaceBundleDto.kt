/*
 * Pairs a display name with a bundle slug for a history entry.
 */
package history.place

data class HistoryPlaceBundleDto(val displayName: String, val bundleSlug: String)
