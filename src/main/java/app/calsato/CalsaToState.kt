package app.calsato

import poicategory.PoiCategoryPackItem

sealed class CalsaToState {

    /**
     * A plain class, so two Loaded values with the same list are never equal.
     */
    class Loaded(val calsaTo: List<PoiCategoryPackItem>) : CalsaToState()

    object Loading : CalsaToState()

    object Error : CalsaToState()
}
