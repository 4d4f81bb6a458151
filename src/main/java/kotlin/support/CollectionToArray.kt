/*
 * Copies a collection into an array, trusting the iterator over the reported size. The result
 * starts at size, grows by about half when the iterator yields more, and is trimmed when it yields
 * fewer. The two-argument form reuses the caller's array if large enough, otherwise allocates one
 * of the same component type.
 */
package kotlin.support

import java.util.Arrays

public object CollectionToArray {
    private val EMPTY: Array<Any?> = arrayOf()

    @JvmStatic fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size

        // A zero size, or an iterator already exhausted, both return the shared empty array.
        if (size == 0) return EMPTY

        val it = collection.iterator()

        if (!it.hasNext()) return EMPTY

        var result = arrayOfNulls<Any?>(size)

        var resultSize = 0
        while (true) {
            result[resultSize++] = it.next()

            if (resultSize >= result.size) {
                if (!it.hasNext()) return result

                // Grows by about 1.5, e.g. 4 gives 13 >>> 1 = 6; if that overflows to no larger
                // than resultSize, jump to MAX_VALUE - 2, or fail once already there.
                var newResultSize = (resultSize * 3 + 1).ushr(1)
                if (newResultSize <= resultSize) {
                    if (resultSize >= Integer.MAX_VALUE - 2) throw OutOfMemoryError()
                    newResultSize = Integer.MAX_VALUE - 2
                }
                result = Arrays.copyOf(result, newResultSize)
            } else {
                if (!it.hasNext()) {
                    // The iterator gave fewer elements than size, so trim to what was read.
                    return Arrays.copyOf(result, resultSize)
                }
            }
        }
    }

    @JvmStatic fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size

        if (size == 0) {
            // Writes null at index 0 to mark that nothing was copied.
            if (array.size > 0) array[0] = null
            return array
        }

        val it = collection.iterator()

        if (!it.hasNext()) {
            if (array.size > 0) array[0] = null
            return array
        }

        var result = if (size <= array.size)
            array
        else
            java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>

        var resultSize = 0
        while (true) {
            result[resultSize++] = it.next()

            if (resultSize >= result.size) {
                if (!it.hasNext()) return result

                var newResultSize = (resultSize * 3 + 1).ushr(1)
                if (newResultSize <= resultSize) {
                    if (resultSize >= Integer.MAX_VALUE - 2) throw OutOfMemoryError()
                    newResultSize = Integer.MAX_VALUE - 2
                }
                result = Arrays.copyOf(result, newResultSize)
            } else {
                if (!it.hasNext()) {
                    // When the caller's array is used and has room left, a null after the last
                    // element marks the end instead of trimming.
                    if (result === array) {
                        array[resultSize] = null
                        return array
                    }
                    return Arrays.copyOf(result, resultSize)
                }
            }
        }
    }
}
