/*
 * Declares the getters every quick-access entry supplies; being sealed, only same-package,
 * same-module classes extend it.
 */
package search.items

import ir.obredex.domain.entity.LatLngEntity

sealed class SearchQuickAccessItem {
    abstract fun getViewType(): String?
    abstract fun getLatLng(): LatLngEntity?
    abstract fun getTitle(): String?
    abstract fun getSubtitle(): String?
}
