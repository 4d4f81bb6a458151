package carconfig

import android.content.res.Configuration

/**
 * A car screen that follows the car's configuration (day/night); the session forwards the host's
 * configuration changes to its screen.
 */
interface CarConfigurationListener {
    fun onConfigurationChanged(newConfiguration: Configuration)
}
