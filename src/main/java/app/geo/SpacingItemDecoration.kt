/*
 * Computes each item's offsets from its adapter position. The first item gets outer spacing on its
 * leading side and inner spacing on its trailing side, middle items get inner spacing on the
 * trailing side only, and the last item gets edge spacing on the trailing side. The gap between
 * neighbors therefore comes from the earlier item's trailing offset, and reversed flips which side
 * is trailing.
 */
package app.geo

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds spacing between the items of a linear list. `innerSpacing` separates neighboring items,
 * `outerSpacing` is put before the first item and `edgeSpacing` after the last one. If
 * `reversed` is true, the items are laid out in reverse order along `orientation`, so the
 * spacing is applied to the opposite sides.
 */
class SpacingItemDecoration(
    private val orientation: Int,
    private val innerSpacing: Int,
    private val outerSpacing: Int,
    private val edgeSpacing: Int,
    private val reversed: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Without an adapter no offsets are set, so the item keeps the zero offsets RecyclerView
        // starts with.
        parent.adapter?.let { adapter ->
            val position: Int = parent.getChildAdapterPosition(view)

            when {
                position == 0 -> {
                    // Example, horizontal with inner 8, outer 16 and edge 24: not reversed gives
                    // left 16 and right 8; reversed gives left 8 and right 16, because the list
                    // starts at the right.
                    when (orientation) {
                        androidx.recyclerview.widget.RecyclerView.HORIZONTAL -> {
                            if (reversed) {
                                outRect.left = innerSpacing
                                outRect.right = outerSpacing
                            } else {
                                outRect.right = innerSpacing
                                outRect.left = outerSpacing
                            }
                        }
                        androidx.recyclerview.widget.RecyclerView.VERTICAL -> {
                            if (reversed) {
                                outRect.bottom = outerSpacing
                                outRect.top = innerSpacing
                            } else {
                                outRect.bottom = innerSpacing
                                outRect.top = outerSpacing
                            }
                        }
                    }
                }
                // The last item gets only edge spacing on its trailing side; the gap before it
                // already comes from the previous item's inner spacing.
                position == adapter.itemCount - 1 -> {
                    when (orientation) {
                        RecyclerView.HORIZONTAL -> {
                            if (reversed) {
                                outRect.left = edgeSpacing
                            } else {
                                outRect.right = edgeSpacing
                            }
                        }
                        RecyclerView.VERTICAL -> {
                            // In a reversed vertical list the last item sits at the top, so the
                            // edge spacing goes above it.
                            if (reversed) {
                                outRect.top = edgeSpacing
                            } else {
                                outRect.bottom = edgeSpacing
                            }
                        }
                    }
                }
                else -> {
                    when (orientation) {
                        RecyclerView.HORIZONTAL -> {
                            if (reversed) {
                                outRect.left = innerSpacing
                            } else {
                                outRect.right = innerSpacing
                            }
                        }
                        RecyclerView.VERTICAL -> {
                            if (reversed) {
                                outRect.top = innerSpacing
                            } else {
                                outRect.bottom = innerSpacing
                            }
                        }
                        else -> {
                            // An orientation other than HORIZONTAL or VERTICAL is rejected only in
                            // this middle-item branch; the first and last items just get no
                            // offsets for it.
                            throw Exception("Invalid orientation.")
                        }
                    }
                }
            }
        }
    }
}
