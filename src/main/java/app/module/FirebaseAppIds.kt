/*
 * Holds shared constants: a lookup from package name to Firebase app id, a bounding box covering
 * the whole globe, and a route channel id string.
 */
package app.module

import com.mapbox.mapboxsdk.geometry.LatLngBounds

object FirebaseAppIds {
    // Maps the application package name to its Firebase app id.
    @JvmStatic
    fun getFirebaseAppId(packageName: String): String =
        when (packageName) {

            "ir.obredex.phoenix" -> "FIREBASE_APP_ID_PLACEHOLDER_1"
            "com.baladmaps.phoenix" -> "FIREBASE_APP_ID_PLACEHOLDER_2"

            "ir.obredex.stageTest" -> "FIREBASE_APP_ID_PLACEHOLDER_3"
            "com.baladmaps.stageTest" -> "FIREBASE_APP_ID_PLACEHOLDER_4"

            "com.baladmaps" -> "FIREBASE_APP_ID_PLACEHOLDER_5"

            else -> "FIREBASE_APP_ID_PLACEHOLDER_6"
        }

    /**
     * from() takes north, east, south and west, so this spans latitudes -90 to 90 and longitudes
     * -180 to 180.
     */
    @JvmField
    val worldBounds = LatLngBounds.from(90.0, 180.0, -90.0, -180.0)

    const val routeChannelId = "navigation_route"
}
