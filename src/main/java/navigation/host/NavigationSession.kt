/*
 * Operations the host needs from a car navigation session, implemented over NavigationManager by
 * NavigationManagerAdapter.
 */
package navigation.host

import androidx.car.app.navigation.model.Trip

interface NavigationSession {
    fun setCallback(callback: NavigationCallback)

    fun clearCallback()

    fun sendTrip(trip: Trip)

    fun navigationStarted()

    fun navigationEnded()
}
