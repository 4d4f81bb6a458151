package app.eventlog2

import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import ir.obredex.domain.entity.event.DeviceOrientation

/**
 * Determines properties of the device and the application.
 *
 * @property context application context
 */
internal class DeviceInfoProvider(private val context: Context) {

    companion object

    private var cachedVersionName: String? = null

    /**
     * Loads the application's version name and caches the value.
     *
     * @return the application's version name
     */
    private fun loadVersionName(): String? =
        if (cachedVersionName == null) {
            // A lookup failure is cached as "n/a", so it is not retried. A null versionName leaves
            // the cache empty, so the next call queries again.
            cachedVersionName = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                logException(e)
                "n/a"
            }
            cachedVersionName
        } else {
            cachedVersionName
        }

    /**
     * Returns the application's version name or a default String if the value cannot be retrieved.
     *
     * @return the application's version name
     */
    fun getAppVersionOrDefault(): String = loadVersionName() ?: "n/a"

    /**
     * Returns the operating device's current network operator.
     *
     * @return the operating device's current network operator
     */
    fun getNetworkOperator(): String {
        // The non-null cast throws if getSystemService returns null.
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.networkOperatorName
    }

    /**
     * Returns the current device orientation.
     *
     * @return the current device orientation
     */
    fun getDeviceOrientation(): DeviceOrientation =
        DeviceOrientation.from(context.resources.configuration.orientation)
}
