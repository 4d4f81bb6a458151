/*
 * These are the screen states for the product menu. The items state scans its list once to collect
 * the Title entries and the inclusive index range of each section, so a list position can be
 * mapped to its section.
 */
package app.injection

import loading.LoadingState
import menu.adapter.PoiProductMenuItem

sealed class ProductViewState {

    data class ProductMenuItemsViewState(val productsMenuItem: List<PoiProductMenuItem>) :
        ProductViewState() {

        val headers: List<PoiProductMenuItem.Title>
        private val sectionRanges: List<Pair<Int, Int>>

        init {
            val headersList = mutableListOf<PoiProductMenuItem.Title>()
            val ranges = mutableListOf<Pair<Int, Int>>()

            // Index range of each header together with the products following it
            var currentRange: Pair<Int, Int>? = null

            // For Title, Dish, Dish, Title, Dish the ranges are (0,2) and (3,4). Items before the
            // first Title join no range because currentRange is still null.
            productsMenuItem.forEachIndexed { index, item ->
                if (item is PoiProductMenuItem.Title) {
                    currentRange?.let { ranges.add(it) }
                    currentRange = index to index
                    headersList.add(item)
                } else {
                    currentRange = currentRange?.copy(second = index)
                }
            }

            // The last open section is only closed here, after the loop.
            currentRange?.let { ranges.add(it) }

            headers = headersList
            sectionRanges = ranges
        }

        /**
         * Scans the ranges in order and returns the section index. It returns -1 for negative
         * positions, positions before the first Title and positions past the end.
         */
        fun findSectionIndex(position: Int): Int {
            if (position < 0) return -1
            for (i in sectionRanges.indices) {
                val (start, end) = sectionRanges[i]
                if (position in start..end) return i
            }
            return -1
        }

    }

    object LoadingViewState : ProductViewState()

    data class ErrorViewState(val error: LoadingState) : ProductViewState()

    data class NotFoundMenuViewState(val message: String) : ProductViewState()

}
