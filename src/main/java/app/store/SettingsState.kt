/*
 * Read-only view of the settings map, enabled route-mode filters and restriction settings.
 */
package app.store

import ir.obredex.domain.entity.RestrictionSettingsEntity

interface SettingsState {


    val settings: Map<String, Any>

    val filters: ArrayList<String>

    val restrictionSettings: RestrictionSettingsEntity
}
