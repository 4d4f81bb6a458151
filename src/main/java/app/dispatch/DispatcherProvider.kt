package app.dispatch

import qc.G_2

/**
 * Callers get dispatchers from here instead of naming them directly.
 */
interface DispatcherProvider {
    fun main(): G_2
    fun io(): G_2
    fun default(): G_2
    fun singleThread(): G_2
}
