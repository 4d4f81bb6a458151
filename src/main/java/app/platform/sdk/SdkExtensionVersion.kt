package app.platform.sdk

import android.os.Build
import android.os.ext.SdkExtensions
import androidx.annotation.RequiresApi

/**
 * Helper to access the SDK extensions version without triggering class verification errors
 * on devices prior to Android 11 (API 30). The SdkExtensions class is only available on
 * API 30+, so it's isolated in an inner object that is loaded only on supported versions.
 */
object SdkExtensionVersion {
    /**
     * Returns the ad services SDK extension version on API 30+ devices,
     * or 0 on older devices.
     */
    fun getVersion(): Int {
        // The SDK_INT check must run before ExtensionVersionReader is referenced, so the object
        // that touches SdkExtensions is never initialised below API 30.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionVersionReader.getVersion()
        } else {
            // Older devices report 0, so callers can compare against a minimum version without
            // their own API check.
            0
        }
    }

    /**
     * Inner object containing the actual code that uses SdkExtensions class.
     * This object will only be loaded on API 30+ because the caller checks SDK_INT first.
     */
    private object ExtensionVersionReader {
        @RequiresApi(Build.VERSION_CODES.R)
        fun getVersion(): Int {
            // 1000000 is the AD_SERVICES extension
            return SdkExtensions.getExtensionVersion(1000000)
        }
    }
}
