/*
 * Readable no-argument value, callable directly, with a matching accessor type.
 */
package app.property

interface ReadableProperty<V> : ValueSource<V>, () -> V {
    val accessor: ReadableAccessor<V>

    fun get(): V

    interface ReadableAccessor<V> : ActionFunction<V>, () -> V
}
