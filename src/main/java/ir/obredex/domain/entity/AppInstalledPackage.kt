/*
 * Holds Android application package identifiers as compile-time constants, so code can refer to
 * them by name. Each X_PACKAGE lines up with the X_NAME constant in AppInstalledName, which gives
 * the readable label for that package.
 */
package ir.obredex.domain.entity

object AppInstalledPackage {
    const val TAP30DRIVER_PACKAGE = "taxi.tap30.driver"
    const val TAP30PASSENGER_PACKAGE = "taxi.tap30.passenger"
    const val SNAPP_PACKAGE = "cab.snapp.driver"
    const val SNAPPFOOD_PACKAGE = "com.zoodfood.android"
    const val SNAPPBOX_PACKAGE = "com.snappbox.bikerapp"
    const val MAXIM_PACKAGE = "ir.taxsee.driver"
    const val ALOPEYK_PACKAGE = "com.alopeyk.courier"
    const val GOOGLE_PLAY_SERVICE_PACKAGE="com.google.android.gms"
    const val BAZAAR_PACKAGE = "com.farsitel.bazaar"
    const val MYKET_PACKAGE = "ir.mservices.market"

    const val INSTAGRAM_PACKAGE = "com.instagram.android"
    const val WAZE_PACKAGE = "com.waze"
    const val NESHAN_PACKAGE = "org.rajman.neshan.traffic.tehran.navigator"
    const val WHATSAPP_SERVICE_PACKAGE = "com.whatsapp"
}
