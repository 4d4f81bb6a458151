package R

/**
 * Depth-first, parent-before-children iterator. The stack holds the parent iterators to resume
 * once a subtree is exhausted.
 */
class TreeIterator<T>(
    private var current: Iterator<T>,
    private val transform: (T) -> Iterator<T>?,
) : Iterator<T> {
    private val stack = mutableListOf<Iterator<T>>()

    // Descends into the children of the item just returned, or climbs back up
    // to the nearest parent iterator that still has elements left.
    private fun advanceTo(item: T) {
        transform(item).let { childIterator ->
            when {
                // Only non-empty child iterators are pushed, so current always has an element
                // after descending.
                childIterator?.hasNext() == true -> {
                    stack.add(current)

                    current = childIterator
                }

                else -> {
                    // Loop, since several levels can run out at once after the last leaf of a deep
                    // subtree.
                    while (!current.hasNext() && stack.isNotEmpty()) {
                        current = stack.last()

                        stack.removeAt(stack.lastIndex)
                    }
                }
            }
        }
    }

    override fun hasNext(): Boolean = current.hasNext()

    override fun next(): T {
        // Advancing right after returning keeps hasNext() accurate for the next element.
        return current.next().also { advanceTo(it) }
    }
}
