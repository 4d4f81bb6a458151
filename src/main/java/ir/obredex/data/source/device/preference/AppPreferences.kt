/*
 * Typed accessors over one injected SharedPreferences file for app-wide state: counters, flags,
 * timestamps, camera position, voice settings and JSON snapshots. Every getter reads straight from
 * the preferences with a fixed default when the key is absent. Every setter goes through
 * BasePreferences.put, which commits each value synchronously on its own editor. Scalar values map
 * onto the native int, long, boolean, float and string-set types. Composite values (the previous
 * app config pair, the DNS fallback snapshot, the voice instruction types) are stored as Gson JSON
 * strings and parsed again on each read. Nothing is cached here, so a read after a setter returns
 * the new value.
 */
package ir.obredex.data.source.device.preference

import android.content.SharedPreferences
import app.data.repository.BuildConfigProvider
import app.pool.Pair2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ir.obredex.domain.entity.CameraPosition
import ir.obredex.domain.entity.config.AppConfigEntity
import ir.obredex.domain.entity.config.RequestAppConfigEntity
import ir.obredex.domain.entity.config.VoiceInstructionType

class AppPreferences(preferences: SharedPreferences, private val appBuildConfig: BuildConfigProvider) :
    BasePreferences(preferences) {

    var migrationManagerVersion: Int
        get() = preferences.getInt("PREF_MIGRATION_MANAGER_VERSION", 0)
        set(value) = put("PREF_MIGRATION_MANAGER_VERSION", value)

    var discoverResultListType: Int
        get() = preferences.getInt("PREF_DISCOVER_RESULT_LIST_TYPE", 0)
        set(value) = put("PREF_DISCOVER_RESULT_LIST_TYPE", value)

    var lastAppReviewPrompt: Long
        get() = preferences.getLong("PREF_LAST_APP_REVIEW_PROMPT", 0)
        set(value) = put("PREF_LAST_APP_REVIEW_PROMPT", value)

    var isNeedToShowSavedPlaceOnBoarding: Boolean
        get() = preferences.getBoolean("PREF_NEED_TO_SHOW_SAVED_PLACE_ON_BOARDING", false)
        set(value) = put("PREF_NEED_TO_SHOW_SAVED_PLACE_ON_BOARDING", value)

    var isSavedPlaceMigrationChecked: Boolean
        get() = preferences.getBoolean("PREF_SAVED_PLACE_MIGRATION_CHECKED", false)
        set(value) = put("PREF_SAVED_PLACE_MIGRATION_CHECKED", value)

    var supportChatId: String
        get() = preferences.getString("PREF_SUPPORT_CHAT_ID", "")!!
        set(value) = put("PREF_SUPPORT_CHAT_ID", value)

    var dateUpdatePopupLastSeen: Long
        get() = preferences.getLong("PREF_DATE_UPDATE_POPUP_LAST_SEEN", 0)
        set(value) = put("PREF_DATE_UPDATE_POPUP_LAST_SEEN", value)
    /**
     * Defaults to true when nothing is stored, unlike most boolean flags in this class, which
     * default to false.
     */
    var isAirPollutionVisibility: Boolean
        get() = preferences.getBoolean("pref_air_pollution_visibility", true)
        set(value) = put("pref_air_pollution_visibility", value)

    /**
     * Read-only here: markBusinessTabSeen can only store true, and no member of this class sets it
     * back to false.
     */
    val isBusinessTabSeen: Boolean
        get() = preferences.getBoolean("PREF_IS_BUSINESS_TAB_SEEN", false)

    fun markBusinessTabSeen() = put("PREF_IS_BUSINESS_TAB_SEEN", true)

    /**
     * Rebuilt from three separate float entries; each missing entry falls back to its own fixed
     * default, with zoom defaulting to 3.0.
     */
    val cameraPosition: CameraPosition
        get() {
            val latitude = preferences.getFloat("PREF_CAMERA_POSITION_LAT", 32.885006f)
            val longitude = preferences.getFloat("PREF_CAMERA_POSITION_LNG", 42.244453f)
            val zoom = preferences.getFloat("PREF_CAMERA_POSITION_ZOOM", 3.0f)
            return CameraPosition(latitude.toDouble(), longitude.toDouble(), zoom.toDouble())
        }

    /**
     * Each value is narrowed to Float, which keeps about seven significant digits, so 35.6892134
     * reads back near 35.68921. The three values go out in three separate commits, so a read
     * between them can see a mix of old and new values.
     */
    fun setCameraPosition(latitude: Double, longitude: Double, zoom: Double) {
        put("PREF_CAMERA_POSITION_LAT", latitude.toFloat())
        put("PREF_CAMERA_POSITION_LNG", longitude.toFloat())
        put("PREF_CAMERA_POSITION_ZOOM", zoom.toFloat())
    }

    var isDynamicShortcutsCleaned: Boolean
        get() = preferences.getBoolean("pref_dynamic_shortcuts_cleaned", false)
        set(value) = put("pref_dynamic_shortcuts_cleaned", value)
    /**
     * An absent key yields a fresh empty HashSet; the setter relies on put's Set branch, which
     * stores the value with putStringSet.
     */
    var ignoredVoiceInstructionTypes: Set<String>
        get() = preferences.getStringSet("pref_ignored_voice_instruction_types", null)
            ?: hashSetOf()
        set(value) = put("pref_ignored_voice_instruction_types", value)

    var isFirstInitDynamicLayers: Boolean
        get() = preferences.getBoolean("pref_is_first_init_dynamic_layers", true)
        set(value) = put("pref_is_first_init_dynamic_layers", value)
    /**
     * -1 is returned when nothing has been stored; tilesForceVersion below uses the same default.
     */
    var styleForceVersion: Int
        get() = preferences.getInt("style-force-version", -1)
        set(value) = put("style-force-version", value)

    var tilesForceVersion: Int
        get() = preferences.getInt("tiles-force-version", -1)
        set(value) = put("tiles-force-version", value)

    var latestVoiceVersion: Int
        get() = preferences.getInt("pref_latest_voice_version", 0)
        set(value) = put("pref_latest_voice_version", value)

    var isMuteVoiceOnCall: Boolean
        get() = preferences.getBoolean("pref_mute_voice_on_call", false)
        set(value) = put("pref_mute_voice_on_call", value)

    var isNewStyleUpdated: Boolean
        get() = preferences.getBoolean("pref_new_style_updated_4", false)
        set(value) = put("pref_new_style_updated_4", value)

    /**
     * Null until setSelectedVoiceFilesPath has stored a path.
     */
    val selectedVoiceFilesPath: String?
        get() = preferences.getString("pref_selected_voice_files_path", null)

    fun setSelectedVoiceFilesPath(filesPath: String) = put("pref_selected_voice_files_path", filesPath)

    var selectedVoiceId: Int
        get() = preferences.getInt("pref_selected_voice_id", 2)
        set(value) = put("pref_selected_voice_id", value)

    var selectedVoiceVersion: Int
        get() = preferences.getInt("pref_selected_voice_version", 20210419)
        set(value) = put("pref_selected_voice_version", value)

    var selectedVoiceVolume: Int
        get() = preferences.getInt("pref_selected_voice_volume", 100)
        set(value) = put("pref_selected_voice_volume", value)

    var isUseLocalPreviewStyle: Boolean
        get() = if (appBuildConfig.isProduction()) {
            preferences.getBoolean("pref_use_local_preview_style", false)
        } else false
        set(value) {
            if (appBuildConfig.isProduction()) {
                put("pref_use_local_preview_style", value)
            }
        }

    /**
     * Parsed from JSON with a new Gson instance on every access; returns null only when the key is
     * absent.
     */
    val appConfigPreviousData: Pair2<RequestAppConfigEntity, AppConfigEntity>?
        get() {
            val json = preferences.getString("PREF_APP_CONFIG_PREVIOUS_DATA", null)
            return if (json != null) {
                // The anonymous TypeToken subclass keeps the full generic type, which Gson needs
                // because the Pair2 type arguments are erased at runtime.
                val type = object : TypeToken<Pair2<RequestAppConfigEntity, AppConfigEntity>>() {}.type
                Gson().fromJson(json, type)
            } else null
        }

    /**
     * Serializes the whole pair to JSON and replaces any previous value under the key.
     */
    fun setAppConfigPreviousData(appConfigEntityPair: Pair2<RequestAppConfigEntity, AppConfigEntity>) =
        put("PREF_APP_CONFIG_PREVIOUS_DATA", Gson().toJson(appConfigEntityPair))

    val dnsFallbackSnapshot: DnsFallbackSnapshot?
        get() {
            // A missing key returns null early; otherwise the stored JSON is parsed into the
            // snapshot data class.
            val json = preferences.getString("PREF_DNS_FALLBACK_SNAPSHOT", null) ?: return null
            val type = object : TypeToken<DnsFallbackSnapshot>() {}.type
            return Gson().fromJson(json, type)
        }

    fun setDnsFallbackSnapshot(snapshot: DnsFallbackSnapshot) =
        put("PREF_DNS_FALLBACK_SNAPSHOT", Gson().toJson(snapshot))

    val voiceInstructionTypes: List<VoiceInstructionType>?
        get() {
            val json = preferences.getString("PREF_VOICE_INSTRUCTION_TYPES", null)
            return if (json != null) {
                // Same TypeToken pattern, so Gson builds VoiceInstructionType elements instead of
                // generic maps.
                val type = object : TypeToken<List<VoiceInstructionType>>() {}.type
                Gson().fromJson(json, type)
            } else null
        }

    fun setVoiceInstructionTypes(voiceInstructionTypes: List<VoiceInstructionType>) =
        put("PREF_VOICE_INSTRUCTION_TYPES", Gson().toJson(voiceInstructionTypes))
}
