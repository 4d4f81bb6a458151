/*
 * Holds a filter title with a mutable flag for whether it is selected.
 */
package ir.obredex.domain.entity.pt

data class PtFilterEntity(
    val title: String,
    var isSelected: Boolean
)
