/*
 * Converts settings between stored key/string pairs and typed SettingsEntity values. parseSetting
 * picks the value type from the key, and serializeSetting turns it back into text. Every key that
 * parseSetting recognizes has a branch in serializeSetting, so a recognized setting survives a
 * round trip.
 */
package app.store

import ir.obredex.domain.entity.settings.SettingsEntity
import logging.Logger2

class SettingsSerializer() {

    fun parseSetting(key: String, value: String): SettingsEntity<*> {
        return when (key) {
            "KEY_MAP_NAVIGATION_NIGHT_MODE" -> {
                // Night mode stays a raw string, unlike the other switches.
                SettingsEntity(key, value)
            }
            "KEY_MUTE_VOICE_ON_CALL",
            "KEY_DEBUG_SENTRY_SESSION_REPLAY",
            "KEY_GNSS_INTEGRITY_CHUCKER_DEBUG",
            "KEY_NAV_SENSOR_CAPTURE_ENABLED",
            "KEY_PT_ROUTE_WITH_METRO",
            "KEY_PT_ROUTE_WITH_TAXI",
            "KEY_PT_ROUTE_WITH_BUS",
            "KEY_FORCE_USE_BALAD_LOCATIONS" -> {
                // toBoolean gives true only for "true" in any letter case; any other text, such as
                // "1" or "yes", becomes false.
                SettingsEntity(key, value.toBoolean())
            }
            "KEY_MAP_AIR_POLLUTION_VISIBILITY",
            "KEY_MAP_SCALE_ENABLED",
            "KEY_MAP_SHOW_LIVE_TRAFFIC",
            "KEY_MAP_SHOW_FAVORITES",
            "KEY_MAP_SHOW_RESTRICTIONS",
            "KEY_MAP_ROTATION_ENABLED",
            "KEY_RESTRICTION_ODD_EVEN_AVOIDED",
            "KEY_RESTRICTION_DAILY_AVOIDED",
            "KEY_RESTRICTION_POLLUTION_AVOIDED",
            "isVoiceMutedKey",
            "KEY_DEBUG_BLOCK_LIVE_GPS",
            "KEY_IS_SIMULATE_ROUTE",
            "KEY_IS_SNAPSHOTS_ENABLED" -> {
                SettingsEntity(key, value.toBoolean())
            }
            "key_navigation_marker",
            "KEY_SELECTED_VOICE_ID",
            "KEY_SELECTED_VOICE_VOLUME" -> {
                // toInt throws NumberFormatException on non-numeric text such as "" or "1.5".
                SettingsEntity(key, value.toInt())
            }
            "KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES" -> {
                // "a,b,a" gives {a, b}; an empty string gives a set holding one empty string, not
                // an empty set.
                SettingsEntity(key, value.split(",").toSet())
            }
            else -> {
                // Unknown keys yield NOT_DEFINED instead of throwing.
                SettingsEntity.NOT_DEFINED
            }
        }
    }

    fun serializeSetting(settings: SettingsEntity<*>): Pair<String, String> {
        return when (settings.key) {
            "KEY_MUTE_VOICE_ON_CALL",
            "KEY_MAP_AIR_POLLUTION_VISIBILITY",
            "KEY_MAP_SCALE_ENABLED",
            "KEY_MAP_SHOW_LIVE_TRAFFIC",
            "KEY_MAP_NAVIGATION_NIGHT_MODE",
            "KEY_MAP_SHOW_FAVORITES",
            "KEY_MAP_SHOW_RESTRICTIONS",
            "KEY_MAP_ROTATION_ENABLED",
            "KEY_DEBUG_SENTRY_SESSION_REPLAY",
            "KEY_GNSS_INTEGRITY_CHUCKER_DEBUG",
            "KEY_NAV_SENSOR_CAPTURE_ENABLED",
            "KEY_RESTRICTION_ODD_EVEN_AVOIDED",
            "KEY_RESTRICTION_DAILY_AVOIDED",
            "KEY_RESTRICTION_POLLUTION_AVOIDED",
            "KEY_PT_ROUTE_WITH_METRO",
            "KEY_PT_ROUTE_WITH_TAXI",
            "KEY_PT_ROUTE_WITH_BUS",
            "isVoiceMutedKey",
            "KEY_FORCE_USE_BALAD_LOCATIONS",
            "key_navigation_marker",
            "KEY_SELECTED_VOICE_ID",
            "KEY_SELECTED_VOICE_VOLUME",
            "KEY_DEBUG_BLOCK_LIVE_GPS",
            "KEY_IS_SIMULATE_ROUTE",
            "KEY_IS_SNAPSHOTS_ENABLED" -> {
                // toString writes booleans as true or false and integers in decimal, which the
                // matching parse branches read back.
                Pair(settings.key, settings.value.toString())
            }
            "KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES" -> {
                // Elements are joined with commas, so an element that itself contains a comma
                // splits into several elements on parsing.
                Pair(settings.key, (settings.value as Set<String>).joinToString(","))
            }
            else -> {
                // The error is only logged, not thrown; callers get NOT_DEFINED_KEY as both the
                // key and the value.
                val e = IllegalArgumentException("can't serialize value. key: ${settings.key} value: ${settings.value}")
                Logger2.Instance.e(e)
                Pair(SettingsEntity.NOT_DEFINED_KEY, SettingsEntity.NOT_DEFINED_KEY)
            }
        }
    }

    companion object
}
