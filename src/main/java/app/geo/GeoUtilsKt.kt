/*
 * Extension functions that convert between Mapbox GeoJSON types, Mapbox map types, Android
 * Location and the domain LatLngEntity, plus helpers that flatten geometries into coordinate lists
 * and derive bounds. GeoJSON Point and BoundingBox take longitude first, while LatLng and
 * LatLngEntity take latitude first, so each conversion swaps the order explicitly. The JvmName
 * lets Java callers reach these as static methods of GeoUtilsKt.
 */
@file:JvmName("GeoUtilsKt")

package app.geo

import android.location.Location
import com.mapbox.geojson.BoundingBox
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.LocationEntity
import ir.obredex.domain.entity.RoutingPointEntity
import logging.Logger2

fun FeatureCollection.featureCollectionWithIds(ids: List<String>): FeatureCollection {
    // Throws IllegalStateException when the collection has no feature list.
    checkNotNull(features())
    return FeatureCollection.fromFeatures(features()!!.featuresWithIds(ids))
}

fun List<Feature>.featuresWithIds(ids: List<String>): List<Feature> {
    // Ids are matched by position, so both lists must be the same length. Each feature is rebuilt
    // from its geometry and properties with the id at the same index.
    check(size == ids.size)
    return mapIndexed { i, f -> Feature.fromGeometry(f.geometry(), f.properties(), ids[i]) }
}



fun Geometry.isPolygonal() = this is Polygon || this is MultiPolygon

fun LatLngBounds.toBoundingBox(): BoundingBox = BoundingBox.fromLngLats(
    longitudeWest,
    latitudeSouth,
    longitudeEast,
    latitudeNorth
)

fun com.mapbox.geojson.Point.pointToLatLng() = LatLng(latitude(), longitude())
fun LatLngEntity.entityToLatLng() = LatLng(latitude, longitude)
/**
 * LatLngBounds.from takes north, east, south, west, unlike BoundingBox's west, south, east, north
 * order.
 */
fun BoundingBox.toLatLngBounds(): LatLngBounds = LatLngBounds.from(north(), east(), south(), west())
/**
 * The bounds builder needs at least two points, so a single Point geometry cannot produce bounds.
 */
fun Geometry.boundsOf(): LatLngBounds = LatLngBounds.Builder().includes(geometryToLatLngs()).build()
fun Location.locationToEntity() = LatLngEntity(latitude, longitude)
fun com.mapbox.geojson.Point.pointToEntity() = LatLngEntity(latitude(), longitude())
fun LatLng.latLngToEntity() = LatLngEntity(latitude, longitude)
fun LocationEntity.entityToAltitudeLatLng() = LatLngEntity(location.latitude, location.longitude, location.altitude)
/**
 * Distance in meters, as computed by Mapbox LatLng.distanceTo.
 */
fun LatLngEntity.distanceBetween(other: LatLngEntity) = entityToLatLng().distanceTo(other.entityToLatLng())

/**
 * Parses "lng,lat": "51.4,35.7" yields latitude 35.7 and longitude 51.4. Any count of parts other
 * than two, or a non-numeric part, returns null.
 */
fun String.parseLatLngEntity(): LatLngEntity? {
    return split(",")
        .takeIf { it.size == 2 }
        ?.run {
            LatLngEntity(
                get(1).toDoubleOrNull() ?: return null,
                get(0).toDoubleOrNull() ?: return null
            )
        }
}

/**
 * Rings and multi-part geometries are flattened in order, so a closed ring contributes its first
 * point twice. GeometryCollection and any other type is logged and gives an empty list.
 */
fun Geometry.geometryToLatLngs(): List<LatLng> {
    return when (this) {
        is MultiPoint -> coordinates().map { it.pointToLatLng() }
        is MultiLineString -> coordinates().flatMap { it.map { it.pointToLatLng() } }
        is MultiPolygon -> coordinates().flatMap { it.flatMap { it.map { it.pointToLatLng() } } }
        is Point -> listOf(pointToLatLng())
        is Polygon -> coordinates().flatMap { it.map { it.pointToLatLng() } }
        is LineString -> (this as LineString).coordinates().map { it.pointToLatLng() }
        else -> {
            Logger2.e(IllegalArgumentException("geom type is not supported here"))
            emptyList()
        }
    }
}

fun List<Geometry>.geometriesToLatLngs(): List<LatLng> = flatMap { it.geometryToLatLngs() }
/**
 * Walks the corners from north-west through north-east, south-east and south-west, then repeats
 * north-west to close the ring.
 */
fun LatLngBounds.boundsToLineString(): LineString = LineString.fromLngLats(
    listOf(
        northWest.latLngToPoint(),
        northEast.latLngToPoint(),
        southEast.latLngToPoint(),
        southWest.latLngToPoint(),
        northWest.latLngToPoint()
    )
)

fun LatLng.latLngToPoint(): Point = Point.fromLngLat(longitude, latitude)
fun LatLngEntity.entityToPoint(): Point = Point.fromLngLat(longitude, latitude)
/**
 * Uses that closed ring as the only ring of the polygon.
 */
fun LatLngBounds.boundsToPolygon() = Polygon.fromLngLats(listOf(boundsToLineString().coordinates()))
/**
 * Wraps the point as a routing GeoPoint, with null as the second argument.
 */
fun com.mapbox.geojson.Point.pointToGeoPoint() = RoutingPointEntity.GeoPoint(pointToEntity(), null)
