/*
 * Callbacks for navigation events: restoring saved Bundle state, query changes where the query may
 * be null, stopping, picked locations and deep links.
 */
package analytics

import android.os.Bundle
import ir.obredex.domain.entity.LatLngEntity

interface NavigationCallbacks2 {
    fun onRestoreState(savedState: Bundle)
    fun onSearchQueryChanged(query: String?)
    fun onNavigationStopped()
    fun onLocationSelected(latLng: LatLngEntity)
    fun onDeepLinkReceived(query: String)
}
