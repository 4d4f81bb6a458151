/*
 * Compares primitive arrays element by element with contentEquals, where two nulls count as equal;
 * @JvmStatic lets Java call each method statically.
 */
package util.array

internal object PrimitiveArrays : BaseArrayUtils() {
    @JvmStatic
    inline fun shortArrayEquals(a: ShortArray?, b: ShortArray?) = a.contentEquals(b)
    @JvmStatic
    inline fun intArrayEquals(a: IntArray?, b: IntArray?) = a.contentEquals(b)
    @JvmStatic
    inline fun byteArrayEquals(a: ByteArray?, b: ByteArray?) = a.contentEquals(b)
    @JvmStatic
    inline fun longArrayEquals(a: LongArray?, b: LongArray?) = a.contentEquals(b)
}
