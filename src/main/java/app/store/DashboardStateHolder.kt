/*
 * Exposes the dashboard web view state as one read-only property.
 */
package app.store

import app.state2.GenericWebViewState

interface DashboardStateHolder {
    val state: GenericWebViewState
}
