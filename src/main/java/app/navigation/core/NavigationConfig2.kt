/*
 * Holds navigation constants: a bounding box over the whole globe, a channel ID string, and a
 * lookup from package name to app ID.
 */
package app.navigation.core

import com.mapbox.mapboxsdk.geometry.LatLngBounds

object NavigationConfig2 {
    /**
     * Arguments run north, east, south, west, so latitudes span -90 to 90 and longitudes span -180
     * to 180.
     */
    @JvmField
    val WORLD_BOUNDS: LatLngBounds = LatLngBounds.from(
        90.0,
        180.0,
        -90.0,
        -180.0
    )
    const val NAVIGATION_CHANNEL_ID = "navigation_route"

    /**
     * Any package name not listed falls to the else branch and gets the default ID.
     */
    @JvmStatic
    fun getFirebaseAppId(packageName: String) = when (packageName) {
        "com.baladmaps" -> "FIREBASE_APP_ID_PLACEHOLDER_1"
        "ir.obredex.phoenix" -> "FIREBASE_APP_ID_PLACEHOLDER_2"
        "com.baladmaps.phoenix" -> "FIREBASE_APP_ID_PLACEHOLDER_3"
        "com.baladmaps.stageTest" -> "FIREBASE_APP_ID_PLACEHOLDER_4"
        "ir.obredex.stageTest" -> "FIREBASE_APP_ID_PLACEHOLDER_5"
        else -> "FIREBASE_APP_ID_PLACEHOLDER_DEFAULT"
    }
}
