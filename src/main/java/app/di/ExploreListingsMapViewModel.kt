/*
 * A ViewModel that publishes the geometry and title of the region to outline on the map as
 * LiveData, where null means nothing is shown. It registers with flux at construction and
 * unregisters in onCleared, and in between receives store events through handleEvent. Events whose
 * first value is 4500 go to the listings handler and those with 20 go to the navigation handler.
 * Both handlers set the value from the pending listing entity in exploreListingStore.
 */
package app.di

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.repository.MapEventHandler
import app.history4.AppStateSource
import app.res.AppComponent
import app.store.IntPair
import app.store.ReviewStateProvider
import com.mapbox.geojson.Geometry
import ir.obredex.domain.store.appnavigation.AppState

internal class ExploreListingsMapViewModel(
    application: Application,
    private val flux: AppComponent,
    private val exploreListingStore: ReviewStateProvider,
    private val appNavigationStore: AppStateSource
) : AndroidViewModel(application), MapEventHandler {

    /**
     * Holds a pair of geometry and listing title, or null to clear the drawn region.
     */
    private val regionGeometry = MutableLiveData<Pair<Geometry, String>?>()

    init {
        flux.register(this)
        // Computes a value at construction, so observers get the current region before any store
        // event arrives.
        initialize()
    }

    private fun initialize() {
        updateRegionGeometry()
    }

    /**
     * The event value is not used; the region is recomputed from both stores.
     */
    private fun onNavigationChanged(eventName: Int) {
        updateRegionGeometry()
    }

    private fun onListingsChanged(eventName: Int) {
        when (eventName) {
            1 -> {
                // Event 1 expects a pending listing entity to be present. It publishes that
                // entity's geometry and title, or null when the entity has no geometry.
                val regionListing = exploreListingStore.pendingState?.exploreListingsEntity!!

                if (regionListing.geometry == null) {
                    regionGeometry.value = null
                    return
                }

                val regionListingGeometry = regionListing.geometry!!
                regionGeometry.value =
                    regionListingGeometry to regionListing.title
            }
            // Event 3 clears the region; any other listings event leaves the value unchanged.
            3 -> {
                regionGeometry.value = null
            }
        }
    }

    private fun updateRegionGeometry() {
        // A region is published only while the app state is ExploreRegionCityListings and a
        // pending entity exists. Otherwise the value becomes null.
        if (appNavigationStore.getCurrentStateItem().state !=
            AppState.ExploreRegionCityListings || exploreListingStore.pendingState
            ?.exploreListingsEntity == null
        ) {
            regionGeometry.value = null
            return
        }

        if (exploreListingStore.pendingState?.exploreListingsEntity?.geometry != null) {
            val regionListingGeometry =
                exploreListingStore.pendingState?.exploreListingsEntity!!.geometry!!
            val listingTitle = exploreListingStore.pendingState?.exploreListingsEntity!!.title
            regionGeometry.value =
                regionListingGeometry to listingTitle
        } else {
            regionGeometry.value = null
        }
    }

    override fun onCleared() {
        flux.unregister(this)
        super.onCleared()
    }

    fun getRegionGeometry(): LiveData<Pair<Geometry, String>?> = regionGeometry

    /**
     * Event groups other than 4500 and 20 are ignored.
     */
    override fun handleEvent(storeChangeEvent: IntPair) {
        when (storeChangeEvent.first) {
            4500 -> {
                onListingsChanged(storeChangeEvent.second)
            }
            20 -> {
                onNavigationChanged(storeChangeEvent.second)
            }
        }
    }
}
