/*
 * Two small helpers: bind a ThreadLocal value into a coroutine context, and read the calling
 * thread's id.
 */
package app.filelock

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.asContextElement as asCoroutineContextElement

fun <T> ThreadLocal<T>.asContextElement(value: T): CoroutineContext.Element = asCoroutineContextElement(value)

fun currentThreadId(): Long = Thread.currentThread().id
