package app.map

import app.store.SettingsState

object DebugLocation {
    /**
     * The debug setting that keeps live fixes out, to test the old-location bubble.
     */
    @JvmStatic
    fun isLiveGpsBlocked(settings: SettingsState): Boolean = settings.settings["KEY_DEBUG_BLOCK_LIVE_GPS"] == true
}
