/*
 * Lazy sequences over a ViewGroup: childViews walks direct children by index, and allViews hands
 * those iterators to TreeIterator with ViewChildrenMapper for a depth-first pass over every
 * descendant.
 */
package R

import android.view.View
import android.view.ViewGroup

fun ViewGroup.childViews(): Sequence<View> =
    object : Sequence<View> {
        override fun iterator(): Iterator<View> {
            return childIterator(this@childViews)
        }
    }

fun ViewGroup.allViews(): Sequence<View> =
    object : Sequence<View> {
        override fun iterator(): Iterator<View> {
            return TreeIterator(
                current = childViews().iterator(),
                transform = ViewChildrenMapper
            )
        }
    }

fun childIterator(viewGroup: ViewGroup): MutableIterator<View> {
    return object : MutableIterator<View> {
        private var index = 0

        override fun hasNext(): Boolean = index < viewGroup.childCount

        override fun next(): View = viewGroup.getChildAt(index++) ?: throw IndexOutOfBoundsException()

        override fun remove() {
            // Pre-decrement targets the child just returned, so the following child shifts into
            // the current index.
            viewGroup.removeViewAt(--index)
        }
    }
}
