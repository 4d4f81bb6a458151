package app.store

import app.state2.NavigationReportStoreState

/**
 * Gives read-only access to a NavigationReportStoreState through its state property.
 */
interface PickedLocationStateHolder {
    val state: NavigationReportStoreState
}
