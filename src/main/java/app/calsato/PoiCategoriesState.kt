/*
 * Closed set of POI category loading states: a loaded list, loading, or error.
 */
package app.calsato

import poicategory.PoiCategoryPackItem

sealed class PoiCategoriesState {

    class Loaded(val poiCategories: List<PoiCategoryPackItem>) : PoiCategoriesState()

    object Loading : PoiCategoriesState()

    object Error : PoiCategoriesState()
}
