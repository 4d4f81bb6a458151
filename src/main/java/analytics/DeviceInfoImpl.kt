/*
 * Reads device facts from Build constants, display metrics, the package manager and the default
 * locale, and replaces missing values with empty strings. Both identifiers come from
 * getOrCreateUniqueId. It generates a random UUID on the first request and keeps it in a
 * preferences file named after its key. Each identifier therefore stays stable across launches,
 * and the two are independent of each other.
 */
package analytics

import timber.log.Timber

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import java.util.Locale
import java.util.UUID

class DeviceInfoImpl(ctx: Context) : DeviceInfo {
    private val appContext = ctx.applicationContext

    companion object {
        private const val PREF_PUBLIC_UNIQUE_ID = "PREF_PUBLIC_UNIQUE_ID"
        private const val PREF_ALT_ACCOUNT_UNIQUE_ID = "PREF_ALT_ACCOUNT_UNIQUE_ID"
        private const val PLATFORM_ANDROID = "android"
    }

    /**
     * The preferences file and its entry share the key. apply() writes in the background, and the
     * returned id does not wait for that write.
     */
    private fun getOrCreateUniqueId(key: String): String {
        val sharedPrefs = appContext.getSharedPreferences(key, Context.MODE_PRIVATE)
        var id = sharedPrefs.getString(key, null)
        if (id == null) {
            id = UUID.randomUUID().toString()
            val editor = sharedPrefs.edit()
            editor.putString(key, id)
            editor.apply()
        }
        return id
    }

    override fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    override fun getAltAccountUniqueId(): String = this.getOrCreateUniqueId(PREF_ALT_ACCOUNT_UNIQUE_ID)

    override fun getSupportedAbis(): String = Build.SUPPORTED_ABIS.joinToString(", ")

    override fun getInstallerPackageName2(): String =
        try {
            // A null installer makes !! throw, and the catch turns that into an empty string.
            appContext.packageManager.getInstallerPackageName(appContext.packageName)!!
        } catch (e: Exception) {
            ""
        }

    override fun getDeviceModel(): String? = Build.MODEL ?: ""

    override fun getScreenResolution(): Pair<Int, Int> {
        val dm: DisplayMetrics = appContext.resources.displayMetrics
        return dm.widthPixels to dm.heightPixels
    }

    override fun getPublicUniqueId(): String = getOrCreateUniqueId(PREF_PUBLIC_UNIQUE_ID)

    override fun getManufacturer(): String = Build.MANUFACTURER ?: ""

    /**
     * Nearby densities fold into the closest named bucket, so 420 dpi gives XXHDPI. A value not
     * listed, such as 440, gives "other".
     */
    override fun getDensityBucket(): String = when (appContext.resources.displayMetrics.densityDpi) {
        DisplayMetrics.DENSITY_LOW -> "LDPI"
        DisplayMetrics.DENSITY_MEDIUM -> "MDPI"
        DisplayMetrics.DENSITY_TV -> "TVDPI"
        DisplayMetrics.DENSITY_HIGH -> "HDPI"
        DisplayMetrics.DENSITY_260, DisplayMetrics.DENSITY_280, DisplayMetrics.DENSITY_300, DisplayMetrics.DENSITY_XHIGH -> "XHDPI"
        DisplayMetrics.DENSITY_340, DisplayMetrics.DENSITY_360, DisplayMetrics.DENSITY_400, DisplayMetrics.DENSITY_420, DisplayMetrics.DENSITY_XXHIGH -> "XXHDPI"
        DisplayMetrics.DENSITY_560, DisplayMetrics.DENSITY_XXXHIGH -> "XXXHDPI"
        else -> "other"
    }

    override fun getPlatform(): String = PLATFORM_ANDROID

    override val locale: String
        get() {
            val locale = Locale.getDefault()
            // For English in the United States this yields "en_US"; an empty country leaves a
            // trailing underscore.
            return "${locale.language}_${locale.country}"
        }

    /**
     * Reads the default display through WindowManager rather than resource metrics, giving a
     * string such as "1080x2400". Any failure is logged and yields "".
     */
    override fun getScreenResolutionString(): String? =
        try {
            val wm = appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(metrics)
            metrics.widthPixels.toString() + "x" + metrics.heightPixels
        } catch (e: Throwable) {
            Timber.e(e, "Device resolution cannot be determined")
            ""
        }
}
