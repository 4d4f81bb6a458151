/*
 * Read and write access to a value of type V held for a property of thisRef.
 */
package app.observable

import kotlin.reflect.KProperty

interface ReadWriteProperty<T, V> {
    fun getValue(thisRef: T, property: KProperty<*>): V
    fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
