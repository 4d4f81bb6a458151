/*
 * Companion extensions that copy the elements of a given Class out of any Iterable into a new or
 * supplied collection, and reverse a MutableList in place.
 */
package app.collections

import java.util.Collections

internal open class CollectionUtils2 : BaseCollectionUtils() {
    companion object {
        @JvmStatic
        inline fun <R> Iterable<*>.filterIsInstance(klass: Class<R>): List<R> {
            return filterIsInstanceTo(ArrayList<R>(), klass)
        }

        @JvmStatic
        inline fun <C : MutableCollection<in R>, R> Iterable<*>.filterIsInstanceTo(destination: C, klass: Class<R>): C {
            // Class.isInstance is false for null, so null elements are never copied, and the
            // destination is returned so calls can be chained.
            for (element in this) if (klass.isInstance(element)) destination.add(element as R)
            return destination
        }

        @JvmStatic
        inline fun <T> MutableList<T>.reverseInPlace(): Unit {
            Collections.reverse(this)
        }
    }
}
