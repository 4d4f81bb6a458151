/*
 * Delegate base that stores one value, lets subclasses veto a write in beforeChange and reacts to
 * it in afterChange.
 */
package app.observable

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {
    private var value: V = initialValue

    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    protected abstract fun afterChange(property: KProperty<*>, oldValue: V, newValue: V)

    override fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        // When beforeChange returns false, the old value stays and afterChange is not called.
        if (beforeChange(property, oldValue, value)) {
            this.value = value
            afterChange(property, oldValue, value)
        }
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}
