/*
 * Hands out a coroutine scope and leaves its dispatcher and job to implementers.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineScope


interface ScopeProvider {
    val scope: CoroutineScope
}
