/*
 * Holds readable labels as compile-time constants. Each X_NAME here matches an X_PACKAGE constant
 * in AppInstalledPackage by its prefix.
 */
package ir.obredex.domain.entity

object AppInstalledName {
    const val TAP30DRIVER_NAME = "Tap30Driver"
    const val TAP30PASSENGER_NAME = "Tap30Passenger"
    const val SNAPP_NAME = "Snapp"
    const val SNAPPFOOD_NAME = "Snappfood"
    const val SNAPPBOX_NAME = "Snappbox"
    const val MAXIM_NAME = "Maxim"
    const val ALOPEYK_NAME = "Alopeyk"
    const val GOOGLE_PLAY_SERVICE_NAME = "GooglePlayServices"
    const val BAZAAR_NAME = "Bazaar"
    const val MYKET_NAME = "Myket"

    const val INSTAGRAM_NAME = "Instagram"
    const val WAZE_NAME = "Waze"
    const val NESHAN_NAME = "Neshan"
    const val WHATSAPP_SERVICE_NAME = "WhatsApp"
}
