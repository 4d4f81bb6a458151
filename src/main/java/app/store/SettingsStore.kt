/*
 * Keeps the app's settings as a key-to-value map and updates it from dispatched actions. Each
 * handler copies the current map, applies the change, stores it through a state copy, then calls
 * sendWithCode with a code built from the changed keys' hash codes, or 11 for a full reload. The
 * filter and restriction getters derive their values from the state's methods on each read.
 */
package app.store

import android.util.Pair
import app.action.BaladAction
import app.data.repository.ActionDispatcher
import app.state2.SettingsStoreState
import ir.obredex.domain.entity.RestrictionSettingsEntity
import ir.obredex.domain.entity.settings.SettingsEntity

class SettingsStore(dispatcher: ActionDispatcher) :
    BaseRequest(dispatcher, 1500),
    SettingsState {

    private var state: SettingsStoreState = SettingsStoreState()

    override val settings: Map<String, Any>
        get() {
            return state.allSettingsMap
        }

    override val filters: ArrayList<String>
        get() {
            return state.getEnabledPtRouteModes()
        }

    override val restrictionSettings: RestrictionSettingsEntity
        get() {
            return state.getRestrictionSettings()
        }

    override fun run(baladActions: BaladAction<*>) {
        val type = baladActions.type
        if (type != null) {
            when (type) {
                "ACTION_SETTING_CHANGED" -> {
                    @Suppress("UNCHECKED_CAST")
                    val settingEntity: Pair<String, Any> =
                        baladActions.payload as Pair<String, Any>
                    // The copy starts from the current map via the settings getter. Assigning the
                    // copy leaves the old map unmodified.
                    val settings: MutableMap<String, Any> = this.settings.toMutableMap()
                    settings[settingEntity.first] = settingEntity.second
                    state = state.copy(allSettingsMap = settings)
                    // The code is the key's hashCode, so the same key always produces the same
                    // code.
                    sendWithCode(settingEntity.first.hashCode())
                }
                "ACTION_MULTIPLE_SETTINGS_CHANGED" -> {
                    @Suppress("UNCHECKED_CAST")
                    val entity: List<SettingsEntity<Any>> =
                        baladActions.payload as List<SettingsEntity<Any>>

                    val settings = this.settings.toMutableMap()
                    // Codes from several keys are summed, and Int overflow wraps. Example: keys
                    // hashing to 3 and 4 give 7, the same code as a single key hashing to 7. A
                    // duplicate key counts twice in the sum, but its last value wins in the map.
                    var hashCodeSum = 0
                    for (settingsEntity in entity) {
                        val newValue = settingsEntity.value
                        settings[settingsEntity.key] = newValue
                        hashCodeSum += settingsEntity.key.hashCode()
                    }
                    state = state.copy(allSettingsMap = settings)
                    sendWithCode(hashCodeSum)
                }

                "ACTION_SETTINGS_GET_SOME" -> {
                    @Suppress("UNCHECKED_CAST")
                    val changesMap: Map<String, Any> =
                        baladActions.payload as Map<String, Any>

                    val updatedSettings =
                        this.settings.toMutableMap()
                    // This merges rather than replaces: keys absent from the payload keep their
                    // values. One code is sent per changed key, only after the state is stored.
                    updatedSettings.putAll(changesMap)

                    state = state.copy(allSettingsMap = updatedSettings)
                    changesMap.keys
                        .forEach { key -> sendWithCode(key.hashCode()) }
                }

                "ACTION_SETTINGS_RELOAD_FROM_LOCAL" -> {
                    @Suppress("UNCHECKED_CAST")
                    val changesMap: Map<String, Any> =
                        baladActions.payload as Map<String, Any>
                    // This replaces the whole map, so any key not in the payload is dropped.
                    state = state.copy(allSettingsMap = changesMap)
                    sendWithCode(11)
                }

            }
        }
    }
}
