/*
 * Turns the "stepName" point features of a route's feature collection into road-name labels and
 * returns a small window of them at or after the current step. Each label is tied to the leg and
 * step of its nearest route segment. featuresAt keeps the built labels per route instance and
 * rebuilds them only when the route reference changes. It returns null when route, leg and step
 * are unchanged, so callers can skip a map update. Segments come from decoding each step's
 * polyline, and labels are ordered by their fractional position along the flattened segment list.
 */
package androidauto.map.overlay

import com.mapbox.api.directions.v5.models.DirectionsRoute
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import kotlin.math.cos

/**
 * Builds road name labels along a route from its "stepName" features.
 */
internal class RouteLabelBuilder {
    private var route: DirectionsRoute? = null
    private var labels: List<Label> = emptyList()
    private var lastLegIndex = -1
    private var lastStepIndex = -1

    /**
     * Returns the label features the map should now display, or null when the route, leg and step
     * are unchanged since the previous call.
     */
    fun featuresAt(route: DirectionsRoute?, legIndex: Int, stepIndex: Int): FeatureCollection? {
        // Routes are compared by reference, so an equal but distinct route object still causes a
        // rebuild.
        if (this.route === route && lastLegIndex == legIndex && lastStepIndex == stepIndex) return null
        if (this.route !== route) {
            labels = buildLabels(route)
            this.route = route
        }
        lastLegIndex = legIndex
        lastStepIndex = stepIndex
        // Up to LABEL_WINDOW labels are kept in route order; at leg 1, step 2 a label on leg 1
        // step 1 is skipped while one on leg 2 step 0 is kept.
        return FeatureCollection.fromFeatures(
            labels
                .asSequence()
                .filter { it.isAfter(legIndex, stepIndex) }
                .take(LABEL_WINDOW)
                .map { it.feature }
                .toList(),
        )
    }

    private fun buildLabels(route: DirectionsRoute?): List<Label> {
        // Each step's geometry is decoded at precision 6 into consecutive point pairs; a blank or
        // undecodable geometry, or a single point, contributes no segments.
        val steps = route?.legs().orEmpty().flatMapIndexed { legIndex, leg ->
            leg.steps().orEmpty().flatMapIndexed { stepIndex, step ->
                step.geometry()
                    ?.takeIf { it.isNotBlank() }
                    ?.let { runCatching { LineString.fromPolyline(it, 6).coordinates() }.getOrDefault(emptyList()) }
                    .orEmpty()
                    .zipWithNext()
                    .map { (start, end) -> Segment(legIndex, stepIndex, start, end) }
            }
        }
        if (steps.isEmpty()) return emptyList()

        return route?.featureCollection()?.features().orEmpty()
            .mapNotNull { feature ->
                val isStepName = feature.getProperty("type")
                    ?.takeIf { it.isJsonPrimitive }
                    ?.asString == "stepName"
                val point = feature.geometry() as? Point
                val name = feature.getProperty("name")
                    ?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }
                    ?.asString
                    ?.takeIf { isStepName && it.isNotBlank() }
                    ?: return@mapNotNull null
                if (point == null) return@mapNotNull null
                val cosLat = cos(Math.toRadians(point.latitude()))
                // The nearest segment wins, with the first one kept on ties; position adds the
                // projection fraction to the flat segment index, so a label 40% along segment 7
                // sorts at 7.4.
                val segmentIndex = steps.indices.minByOrNull { steps[it].squaredDistance(point, cosLat) } ?: return@mapNotNull null
                val fraction = steps[segmentIndex].projectFraction(point, cosLat)
                Label(
                    leg = steps[segmentIndex].leg,
                    step = steps[segmentIndex].step,
                    position = segmentIndex + fraction,
                    feature = Feature.fromGeometry(point).apply { addStringProperty("name", name) },
                )
            }
            .sortedWith { a, b -> compareValues(a.position, b.position) }
    }

    private data class Segment(
        val leg: Int,
        val step: Int,
        val start: Point,
        val end: Point,
    ) {
        fun projectFraction(point: Point, cosLat: Double): Double {
            // Longitude differences are scaled by the cosine of latitude so both axes weigh
            // roughly alike in this local planar approximation.
            val dx = (end.longitude() - start.longitude()) * cosLat
            val dy = end.latitude() - start.latitude()
            val length = dx * dx + dy * dy
            // A zero-length segment projects onto its start.
            if (length == 0.0) return 0.0
            return (((point.longitude() - start.longitude()) * cosLat * dx + (point.latitude() - start.latitude()) * dy) / length)
                .coerceIn(0.0, 1.0)
        }

        fun squaredDistance(point: Point, cosLat: Double): Double {
            val fraction = projectFraction(point, cosLat)
            val x = start.longitude() + (end.longitude() - start.longitude()) * fraction
            val y = start.latitude() + (end.latitude() - start.latitude()) * fraction
            val dx = (x - point.longitude()) * cosLat
            val dy = y - point.latitude()
            return dx * dx + dy * dy
        }
    }

    private data class Label(
        val leg: Int,
        val step: Int,
        val position: Double,
        val feature: Feature,
    ) {
        /**
         * A label on the current step counts as ahead.
         */
        fun isAfter(currentLeg: Int, currentStep: Int): Boolean =
            leg > currentLeg || leg == currentLeg && step >= currentStep
    }

    private companion object {
        const val LABEL_WINDOW = 3
    }
}
