/*
 * Reports landscape orientation by reading the context's current resource configuration every time
 * the property is read, with nothing cached.
 */
package offline.download

import android.content.Context
import android.content.res.Configuration
import app.car.map.OrientationProvider

class LandscapeChecker(private val context: Context) : OrientationProvider {
    override val isLandscape: Boolean
        get() = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
