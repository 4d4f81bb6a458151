/*
 * Converts between protobuf geometry messages and Mapbox GeoJSON types in both directions.
 * Inbound, points and polygons become GeoJSON objects; outbound, points and lat/lng bounds become
 * proto messages, with bounds passing through a line string first.
 */
package app.mapper

import app.geo.boundsToLineString
import app.geo.pointToEntity
import app.proto.Geometry2
import app.proto.LatLng2
import app.proto.MultiLineString2
import app.proto.Polygon2
import com.mapbox.geojson.CoordinateContainer
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import ir.obredex.domain.entity.LatLngEntity

/**
 * Only POINT and POLYGON are handled; any other case, including an unset one, throws
 * IllegalStateException.
 */
fun Geometry2.toCoordinateContainer(): CoordinateContainer<out List<*>> {
    return when (geometryCase) {
        Geometry2.GeometryCase.POINT -> {
            point.toPoint()
        }
        Geometry2.GeometryCase.POLYGON -> {
            polygon.toPolygon()
        }
        else -> throw IllegalStateException("New geometry is not implemented here")
    }
}

fun LatLng2.toPoint(): Point {
    // GeoJSON takes longitude first, so the proto fields are swapped here, and the Float values
    // are widened to Double.
    return Point.fromLngLat(longitude.toDouble(), latitude.toDouble())
}

fun MultiLineString2.toPointList(): List<Point> {
    return lineStringList.toPoints()
}

fun List<LatLng2>.toPoints(): List<Point> {
    return map { it.toPoint() }
}

fun Polygon2.toPolygon(): Polygon {
    // The exterior is the first ring and each hole follows as its own ring, so one exterior with
    // two holes gives three rings.
    return Polygon.fromLngLats(arrayListOf<List<Point>>().also {
        it.add(exterior.lineStringList.toPoints())
        it.addAll(holesList.map { it.toPointList() })
    })
}

fun Point.toProtoPoint(): LatLng2 = pointToEntity().toProtoLatLng()

/**
 * Coordinates are narrowed from Double to Float to fit the proto fields.
 */
fun LatLngEntity.toProtoLatLng(): LatLng2 {
    return LatLng2.newBuilder()
        .setLatitude(latitude.toFloat())
        .setLongitude(longitude.toFloat())
        .build()
}

fun LatLngBounds.toProtoPolygon(): Polygon2 {
    return Polygon2.newBuilder()
        .setExterior(boundsToLineString().toProtoLineString())
        .build()
}

fun LineString.toProtoLineString(): MultiLineString2 {
    return MultiLineString2.newBuilder()
        .addAllLineString(
            coordinates().map {
                it.toProtoPoint()
            }
        )
        .build()
}
