/*
 * Wraps one ShowingPoiDetails as a list item whose equality, hash and text form come only from
 * that value.
 */
package app.poi.bottomsheet

import app.poi.model.ShowingPoiDetails

class PoiDestinationDetailsItem(val entity: ShowingPoiDetails) : PoiItem() {
    /**
     * Returns a new item; the argument has no default, so unlike a data-class copy it must always
     * be given.
     */
    fun copy(entity: ShowingPoiDetails): PoiDestinationDetailsItem {
        return PoiDestinationDetailsItem(entity)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PoiDestinationDetailsItem) return false

        if (entity != other.entity) return false

        return true
    }

    override fun hashCode(): Int {
        return entity.hashCode()
    }

    override fun toString(): String {
        return "PoiDestinationDetailsItem(entity=$entity)"
    }
}
