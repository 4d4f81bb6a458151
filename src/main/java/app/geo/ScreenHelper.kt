package app.geo

import android.content.Context
import android.content.res.Configuration

/**
 * Reads the screen orientation from the current configuration on every call, so a rotation is
 * seen right away.
 */
class ScreenHelper(private val context: Context) {
    fun isLandscape(): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
