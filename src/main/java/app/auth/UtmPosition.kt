/*
 * Converts WGS84 latitude and longitude to UTM and back with series formulas. fromLatLng picks the
 * 6-degree zone from the longitude and projects against that zone's central meridian. It then
 * folds the zone into the millions of the easting. UtmToLatLng reads the zone back out of the
 * easting and inverts the series. The two sides share no state, because the top-level function
 * keeps its own copies of the ellipsoid values.
 */
package app.auth

import ir.obredex.domain.entity.LatLngEntity
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * A UTM position on WGS84 (transverse Mercator on the 6-degree zone of the longitude; northing without a false
 * northing). The easting carries its zone in the millions (zone 39 at its meridian: 39,500,000), so a position
 * turns back into a latitude and longitude alone, and distances within one zone are metres.
 */
data class UtmPosition(val easting: Double, val northing: Double) {
    companion object {
        private const val A = 6378137.0
        private const val K0 = 0.9996
        private const val F = 1 / 298.257223563
        private const val E2 = F * (2 - F)
        private const val EP2 = E2 / (1 - E2)

        /**
         * Distance in metres along the meridian from the equator to latitude phi in radians, as a
         * series in E2; it is zero at the equator.
         */
        private fun meridianArc(phi: Double) = A * ((1 - E2 / 4 - 3 * E2.pow(2) / 64 - 5 * E2.pow(3) / 256) * phi -
            (3 * E2 / 8 + 3 * E2.pow(2) / 32 + 45 * E2.pow(3) / 1024) * sin(2 * phi) +
            (15 * E2.pow(2) / 256 + 45 * E2.pow(3) / 1024) * sin(4 * phi) - 35 * E2.pow(3) / 3072 * sin(6 * phi))

        /**
         * Central meridian of a zone in radians: zone 39 gives (38 * 6 - 180 + 3) = 51 degrees.
         */
        private fun meridian(zone: Int) = Math.toRadians((zone - 1) * 6.0 - 180 + 3)

        fun fromLatLng(latitude: Double, longitude: Double): UtmPosition {
            // Longitude 51.4 gives floor(231.4 / 6) + 1 = 39; longitude 180 gives zone 61, since
            // no wrap is applied.
            val zone = floor((longitude + 180) / 6).toInt() + 1
            val phi = Math.toRadians(latitude)
            val n = A / sqrt(1 - E2 * sin(phi).pow(2))
            val t = tan(phi).pow(2)
            val c = EP2 * cos(phi).pow(2)
            val a = cos(phi) * (Math.toRadians(longitude) - meridian(zone))
            val x = K0 * n * (a + (1 - t + c) * a.pow(3) / 6 + (5 - 18 * t + t * t + 72 * c - 58 * EP2) * a.pow(5) / 120)
            val y = K0 * (meridianArc(phi) + n * tan(phi) * (a * a / 2 + (5 - t + 9 * c + 4 * c * c) * a.pow(4) / 24 +
                (61 - 58 * t + t * t + 600 * c - 330 * EP2) * a.pow(6) / 720))
            // There is no false northing, so latitudes south of the equator give a negative
            // northing.
            return UtmPosition(zone * 1_000_000.0 + 500_000.0 + x, y)
        }

        /**
         * Each of these runs the full projection, so taking easting and northing this way projects
         * twice.
         */
        fun computeEasting(latitude: Double, longitude: Double) = fromLatLng(latitude, longitude).easting

        fun computeNorthing(latitude: Double, longitude: Double) = fromLatLng(latitude, longitude).northing
    }
}

/** The inverse of [UtmPosition.fromLatLng]. */
fun UtmToLatLng(easting: Double, northing: Double): LatLngEntity {
    // These must equal the companion's private constants, or a round trip through fromLatLng and
    // back drifts.
    val a = 6378137.0
    val k0 = 0.9996
    val f = 1 / 298.257223563
    val e2 = f * (2 - f)
    val ep2 = e2 / (1 - e2)
    // The zone is the millions digit: 39,512,000 gives zone 39 and x = 12,000 metres east of the
    // meridian.
    val zone = floor(easting / 1_000_000).toInt()
    val x = easting - zone * 1_000_000.0 - 500_000.0
    val mu = northing / k0 / (a * (1 - e2 / 4 - 3 * e2.pow(2) / 64 - 5 * e2.pow(3) / 256))
    val e1 = (1 - sqrt(1 - e2)) / (1 + sqrt(1 - e2))
    val phi1 = mu + (3 * e1 / 2 - 27 * e1.pow(3) / 32) * sin(2 * mu) + (21 * e1 * e1 / 16 - 55 * e1.pow(4) / 32) * sin(4 * mu) +
        151 * e1.pow(3) / 96 * sin(6 * mu) + 1097 * e1.pow(4) / 512 * sin(8 * mu)
    val c1 = ep2 * cos(phi1).pow(2)
    val t1 = tan(phi1).pow(2)
    val n1 = a / sqrt(1 - e2 * sin(phi1).pow(2))
    val r1 = a * (1 - e2) / (1 - e2 * sin(phi1).pow(2)).pow(1.5)
    val d = x / (n1 * k0)
    val phi = phi1 - n1 * tan(phi1) / r1 * (d * d / 2 - (5 + 3 * t1 + 10 * c1 - 4 * c1 * c1 - 9 * ep2) * d.pow(4) / 24 +
        (61 + 90 * t1 + 298 * c1 + 45 * t1 * t1 - 252 * ep2 - 3 * c1 * c1) * d.pow(6) / 720)
    val lambda = Math.toRadians((zone - 1) * 6.0 - 180 + 3) +
        (d - (1 + 2 * t1 + c1) * d.pow(3) / 6 + (5 - 2 * c1 + 28 * t1 - 3 * c1 * c1 + 8 * ep2 + 24 * t1 * t1) * d.pow(5) / 120) / cos(phi1)
    return LatLngEntity(Math.toDegrees(phi), Math.toDegrees(lambda))
}
