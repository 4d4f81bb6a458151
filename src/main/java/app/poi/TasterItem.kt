/*
 * Section item carrying taster widgets; equality compares the lists element by element.
 */
package app.poi

import ir.obredex.domain.entity.taster.TasterWidget

data class TasterItem(val widgets: List<TasterWidget>) : PoiSectionItem()
