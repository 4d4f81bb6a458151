package app.observable

import app.property.ValueSource

/**
 * Delegate contract: thisRef is the owner of the property and property describes it.
 */
interface ReadWriteProperty<T, V> {
    fun getValue(thisRef: T, property: ValueSource<*>): V
    fun setValue(thisRef: T, property: ValueSource<*>, value: V)
}
