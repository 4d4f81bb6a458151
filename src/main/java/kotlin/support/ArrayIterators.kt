/*
 * Static entry point, callable from Java, that wraps an array in a forward iterator.
 */
package kotlin.support

public object ArrayIterators {
    @JvmStatic fun <T> asIterator(array: Array<out T>): Iterator<T> {
        return ArrayIterator(array)
    }
}
