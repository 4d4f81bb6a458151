/*
 * Throws NotImplementedError on every call, whatever listener it receives.
 */
package history

internal object HistoryUnsupportedOps {
    fun throwUnsupported(listener: HistoryListener) {
        throw NotImplementedError()
    }
}
