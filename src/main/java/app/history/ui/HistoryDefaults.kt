/*
 * Gives any HistoryItemListener a helper that fails by throwing NotImplementedError.
 */
package app.history.ui

fun HistoryItemListener.throwUnsupported() {
    throw NotImplementedError()
}
