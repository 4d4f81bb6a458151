/*
 * Draws a maneuver arrow from navigation progress. updateRouteProgress checks that the current
 * step and the upcoming step each have at least two points and toggles the three arrow style
 * layers. It then builds a polyline around the step boundary and writes it, with an arrowhead
 * point, into a GeoJSON source. The source and layers are looked up once from the map's style when
 * the controller is built. After suppress is called, the layers still toggle but the source keeps
 * its last geometry.
 */
package app.navigation.arrow

import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc
import com.mapbox.services.android.navigation.v5.routeprogress.RouteProgress
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.utils.MathUtils

class ArrowLayerController(
    private val mapView: MapView,
    private val mapboxMap: MapboxMap
) {

    /**
     * Null when the style or this source is absent at construction; every later write then does
     * nothing.
     */
    private val arrowSource: GeoJsonSource? =
        mapboxMap.style?.getSourceAs<GeoJsonSource>("navigation_arrow")
    /**
     * listOfNotNull drops any of the three layers the style lacks, so visibility changes touch
     * only the layers that were found.
     */
    private val layers: List<Layer> = listOfNotNull(
        mapboxMap.style?.getLayer("navigation-arrow"),
        mapboxMap.style?.getLayer("navigation-arrow-case"),
        mapboxMap.style?.getLayer("navigation-arrow-head"),
    )
    /**
     * Set only by suppress and never cleared here; while true, progress updates skip the source
     * write.
     */
    private var suppressed: Boolean = false

    // Joins the last 30 meters of the current step with the first 30 meters of the upcoming one.
    private fun buildArrowPoints(routeProgress: RouteProgress): List<Point> {
        // Reversing lets a slice from distance 0 start at the step's end, so the slice holds its
        // last 30 m; for a 100 m step that is the stretch from 70 m to 100 m.
        val remainingStepPoints =
            LineString.fromLngLats(routeProgress.currentStepPoints().reversed())
        // The !! relies on updateRouteProgress having already checked for at least two upcoming
        // points.
        val remainingLeg = LineString.fromLngLats(routeProgress.upcomingStepPoints()!!)

        val slicedRemainingStep =
            TurfMisc.lineSliceAlong(
                remainingStepPoints,
                0.0,
                30.0,
                "meters"
            )
        val slicedRemainingLeg =
            TurfMisc.lineSliceAlong(
                remainingLeg,
                0.0,
                30.0,
                "meters"
            )

        // Reversing the slice back restores travel order, so the points run up to the maneuver and
        // then on into the next step.
        return slicedRemainingStep.coordinates()
            .reversed()
            .plus(
                slicedRemainingLeg.coordinates()
            )
    }

    /**
     * Needs at least two points, because the last two set the arrowhead's heading.
     */
    private fun updateArrowSource(arrowPoints: List<Point>) {
        val pointsFeature = Feature.fromGeometry(LineString.fromLngLats(arrowPoints))
        // wrap moves the bearing into the 0–360 range, so a bearing of -90 becomes 270.
        val arrowBearing = MathUtils.wrap(
            TurfMeasurement.bearing(
                arrowPoints[arrowPoints.size - 2],
                arrowPoints[arrowPoints.size - 1]
            ),
            0.0,
            360.0
        ).toFloat()
        val arrowHeadPoint = Feature.fromGeometry(arrowPoints[arrowPoints.size - 1])
        arrowHeadPoint.addNumberProperty(
            "navigation-arrow-bearing",
            arrowBearing
        )

        val arrowHeadFeatureCollection = FeatureCollection.fromFeatures(
            arrayOf(pointsFeature, arrowHeadPoint)
        )
        // Skips the write once the map view is destroyed.
        if (!mapView.isDestroyed) {
            arrowSource?.setGeoJson(arrowHeadFeatureCollection)
        }
    }

    fun updateRouteProgress(routeProgress: RouteProgress) {
        val noUpcomingLeg = (routeProgress.upcomingStepPoints()?.size
            ?: 0) < 2
        val almostAtDestination = routeProgress.currentStepPoints().size < 2

        if (noUpcomingLeg || almostAtDestination) {
            return setLayersVisible(false)
        }

        setLayersVisible(true)

        val arrowPoints: List<Point> = buildArrowPoints(routeProgress)
        if (!suppressed) {
            updateArrowSource(arrowPoints)
        }
    }

    fun suppress() {
        suppressed = true
    }

    fun setLayersVisible(isVisible: Boolean) {
        val visibility =
            if (isVisible) {
                Property.VISIBLE
            } else {
                Property.NONE
            }
        layers.forEach { layer ->
            if (visibility != layer.visibility.value) {
                layer.setProperties(PropertyFactory.visibility(visibility))
            }
        }
    }
}
