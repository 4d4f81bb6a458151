/*
 * Keyed property also declared a value source; adds no members.
 */
package app.property

interface KeyedValueProperty<T : Any, V> : KeyedProperty<T, V>, ValueSource<V>
