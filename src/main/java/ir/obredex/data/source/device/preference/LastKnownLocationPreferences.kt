/*
 * Binds BasePreferences to the private last_known_location_prefs file, with an empty companion
 * object and no members of its own.
 */
package ir.obredex.data.source.device.preference

import android.content.Context

class LastKnownLocationPreferences(context: Context) : BasePreferences(context.getSharedPreferences("last_known_location_prefs", Context.MODE_PRIVATE)) {

    companion object
}
