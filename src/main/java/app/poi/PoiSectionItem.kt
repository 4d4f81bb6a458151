/*
 * Sealed base type for the POI section row classes that PoiSectionDiffCallback compares.
 */
package app.poi

sealed class PoiSectionItem
