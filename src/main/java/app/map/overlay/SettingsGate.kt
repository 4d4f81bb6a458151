/*
 * Always reports settings as disabled; the given store is never read.
 */
package app.map.overlay

import app.store.SettingsStore

object SettingsGate {
    @JvmStatic
    fun isSettingsEnabled(
        @Suppress("UNUSED_PARAMETER") settingsStore: SettingsStore,
    ): Boolean = false
}
