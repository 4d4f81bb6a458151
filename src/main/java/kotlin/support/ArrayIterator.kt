/*
 * Iterates an array front to back by index; reading past the end throws NoSuchElementException.
 */
package kotlin.support

internal class ArrayIterator<T>(private val array: Array<out T>) : Iterator<T> {
    private var index = 0

    override fun hasNext(): Boolean {
        return (this.index < this.array.size)
    }

    override fun next(): T {
        try {
            return this.array[index++]
        } catch (ex: ArrayIndexOutOfBoundsException) {
            // Undo the increment so the iterator stays at the end.
            index--
            throw NoSuchElementException(ex.message)
        }
    }
}
