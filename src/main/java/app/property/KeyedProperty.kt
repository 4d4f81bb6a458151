/*
 * Value source read by key and callable as a function of it.
 */
package app.property

interface KeyedProperty<T : Any, V> : ValueSource<V>, (T) -> V {
    val accessor: KeyedAccessor<T, V>
    fun get(key: T): V

    interface KeyedAccessor<T, V> : ActionFunction<V>, (T) -> V
}
