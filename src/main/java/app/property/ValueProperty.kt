/*
 * Readable property also declared a value source; adds no members.
 */
package app.property

interface ValueProperty<V> : ReadableProperty<V>, ValueSource<V>
