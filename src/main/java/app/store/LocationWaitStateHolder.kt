/*
 * Gives read-only access to the route location wait state.
 */
package app.store

import app.state2.RouteLocationWaitStoreState

interface LocationWaitStateHolder {
    val locationWaitState: RouteLocationWaitStoreState
}
