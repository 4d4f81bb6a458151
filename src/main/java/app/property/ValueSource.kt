/*
 * Callable reflection type yielding V; declares no members of its own.
 */
package app.property

import kotlin.reflect.KCallable

interface ValueSource<V> : KCallable<V>
