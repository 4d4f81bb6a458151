/*
 * Classifies an item's place in a list for divider drawing. Adapters implement positionOf per
 * index, and the companion derives the same answer from an index and a list size.
 */
package decoration2

interface DividerInfoProvider {

    enum class DividerPosition {
        Start, Middle, End, Single, NoDivider
    }

    fun positionOf(index: Int): DividerPosition

    companion object {
        fun positionOf(index: Int, size: Int): DividerPosition {
            if (size < 0) {
                throw NegativeArraySizeException("invalid array size: $size")
            }
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("invalid index: $index for array with size: $size")
            }

            // Single is checked first, so size 1 always gives Single. For size 3, index 0 gives
            // Start, 1 gives Middle and 2 gives End.
            return when {
                size == 1 -> DividerPosition.Single
                index == 0 -> DividerPosition.Start
                index == size - 1 -> DividerPosition.End
                else -> DividerPosition.Middle
            }
        }
    }
}
