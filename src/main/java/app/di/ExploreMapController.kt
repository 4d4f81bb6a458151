/*
 * Links the view model's region LiveData to a Mapbox map. A null value removes the region layers.
 * A non-null value draws the region through RegionListingMapAdapter and, 200 ms later, animates
 * the camera to fit it. The adapter is created before observing starts, because the observer uses
 * the lateinit adapter.
 */
package app.di

import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import app.geo.geometryToLatLngs
import app.reports.AppLogger
import app.res.DimenRes
import com.mapbox.geojson.Geometry
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap

internal class ExploreMapController(
    private val activity: AppCompatActivity,
    private val mapboxMap: MapboxMap,
    private val viewModel: ExploreListingsMapViewModel
) {

    /**
     * Assigned in createRegionAdapter; it must exist before the observer first runs.
     */
    private lateinit var regionListingMapAdapter: RegionListingMapAdapter

    init {
        createRegionAdapter()
        observeRegion()
    }

    private fun observeRegion() {
        viewModel.getRegionGeometry()
            .observe(activity) { regionGeometry ->
                if (regionGeometry == null) {
                    regionListingMapAdapter.removeLayers(mapboxMap)
                } else {
                    regionListingMapAdapter.showRegion(
                        activity,
                        mapboxMap,
                        regionGeometry.first
                    )
                    // The camera fit runs 200 ms after the region is drawn, on the looper of the
                    // thread that created the Handler.
                    Handler().postDelayed(
                        { fitCameraDelayed(regionGeometry) },
                        200
                    )
                }
            }
    }

    private fun createRegionAdapter() {
        regionListingMapAdapter = RegionListingMapAdapter()
    }

    private fun fitCameraDelayed(regionGeometry: Pair<Geometry, String>) {
        animateToRegion(regionGeometry)
    }

    private fun animateToRegion(regionGeometry: Pair<Geometry, String>) {
        try {
            // Bounds enclose every coordinate of the geometry.
            val latLngBounds = LatLngBounds.Builder()
                .includes(regionGeometry.first.geometryToLatLngs())
                .build()
            val paddingStandard = activity.resources.getDimension(DimenRes.region_listing_padding).toInt()
            // Left and right use the standard padding, top adds the extra dimension, and bottom
            // uses its own dimension. For example, a standard padding of 16 px and an extra of 40
            // px give a top padding of 56 px. The animation lasts 1500 ms.
            mapboxMap.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    latLngBounds,
                    paddingStandard,
                    paddingStandard + activity.resources.getDimension(DimenRes.region_listing_padding_top_extra).toInt(),
                    paddingStandard,
                    activity.resources.getDimension(DimenRes.region_listing_padding_bottom).toInt()
                ), 1500
            )
        } catch (e: Exception) {
            // Any failure, such as a geometry that yields no bounds, is logged with the region
            // title appended, and the camera stays where it is.
            AppLogger.instance().logException(IllegalStateException("${e.message}:${regionGeometry.second}"))
        }
    }
}
