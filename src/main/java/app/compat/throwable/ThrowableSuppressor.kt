/*
 * Adds a suppressed exception to a cause: it uses the platform Throwable.addSuppressed when the
 * Android SDK level is 19 or higher or cannot be read, and otherwise defers to the
 * ThrowableStrategy base implementation.
 */
package app.compat.throwable

import bc.ThrowableStrategy

open class ThrowableSuppressor : ThrowableStrategy() {
    private fun isAtLeastSdk(version: Int): Boolean {
        val sdkInt = SdkIntHolder.sdkInt
        // An unreadable level counts as new enough, so where android.os.Build is absent the
        // platform call is used; level 18 takes the base path.
        return sdkInt == null || sdkInt >= version
    }

    // Android SDK level read by reflection; null when it cannot be read or is not positive.
    private object SdkIntHolder {
        @JvmField
        val sdkInt: Int? = run {
            runCatching {
                val buildClass = Class.forName("android.os.Build\$VERSION")
                val field = buildClass.getField("SDK_INT")
                field.get(null) as? Int
            }.getOrNull()?.takeIf { it > 0 }
        }
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isAtLeastSdk(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }
}
