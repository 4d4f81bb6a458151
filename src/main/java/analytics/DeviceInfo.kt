/*
 * Describes the device, install and locale facts reported with analytics: OS, ABIs, model, screen,
 * density, platform and two persisted identifiers.
 */
package analytics

interface DeviceInfo {
    fun getOsVersion(): String?

    fun getAltAccountUniqueId(): String

    fun getSupportedAbis(): String?

    fun getInstallerPackageName2(): String?

    fun getDeviceModel(): String?

    fun getScreenResolution(): Pair<Int, Int>

    fun getPublicUniqueId(): String?

    fun getManufacturer(): String?

    fun getDensityBucket(): String?

    fun getPlatform(): String

    fun getScreenResolutionString(): String?

    val locale: String?
}
