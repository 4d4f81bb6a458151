/*
 * Maps a key-value view of user settings onto several preference stores. Each read and write is
 * wrapped in an RxJava type that touches storage only on subscription. getSetting first looks up a
 * default for the key, then picks a store-specific reader, and falls back to the generic settings
 * store with that default. saveSetting routes writes the same way, turning the night-mode string
 * into a theme value and layer flags into named layers. getAllSettings runs every entry of
 * settingKeys through getSetting and folds the results into one map, so any key added to that list
 * also needs a branch in defaultValueOf.
 */
package app.local

import analytics.DeviceCapabilities
import app.data.repository.BuildConfigProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ir.obredex.data.source.device.preference.AppPreferences
import ir.obredex.data.source.device.preference.DynamicLayersPreferences
import ir.obredex.data.source.device.preference.RestrictionPreferences
import ir.obredex.data.source.device.preference.SettingsPreferences
import ir.obredex.domain.entity.offline.OfflineAreaCollectionResponse
import ir.obredex.domain.entity.settings.SettingsEntity
import app.theme.ContextStore
import app.theme.NavigationTheme
import voiceconfig.VoiceConfig

/**
 * Holds no state beyond the injected helpers and build config, and each call reads or writes
 * through them.
 */
class SettingsRepository(
    private val restrictionPreferenceHelper: RestrictionPreferences,
    private val settingsPreferenceHelper: SettingsPreferences,
    private val navigationPreferenceHelper: ContextStore,
    private val appPreferenceHelper: AppPreferences,
    private val layersVisibilityPreferenceHelper: DynamicLayersPreferences,
    private val appBuildConfig: BuildConfigProvider
) {

    /**
     * Every key needs a branch here, even keys served by a dedicated reader, because getSetting
     * evaluates this before it picks a reader. An unknown key throws IllegalArgumentException at
     * that point, before any Single exists. Only the generic branch of createSettingObservable
     * passes the value on to storage.
     */
    private fun defaultValueOf(key: String): Any {
        return when (key) {
            "KEY_RESTRICTION_DAILY_AVOIDED" -> false
            "KEY_RESTRICTION_ODD_EVEN_AVOIDED" -> false
            "KEY_RESTRICTION_POLLUTION_AVOIDED" -> false
            "KEY_MAP_SHOW_RESTRICTIONS" -> true
            "KEY_MAP_ROTATION_ENABLED" -> true
            "KEY_MAP_SCALE_ENABLED" -> false
            "KEY_MAP_NAVIGATION_NIGHT_MODE" -> "auto"
            "KEY_MAP_SHOW_LIVE_TRAFFIC" -> true
            "KEY_NAV_SENSOR_CAPTURE_ENABLED" -> false
            "KEY_SELECTED_VOICE_VOLUME" -> 100
            "KEY_MUTE_VOICE_ON_CALL" -> false
            "KEY_SELECTED_VOICE_ID" -> 2
            "KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES" -> VoiceConfig.emptyTags
            "key_navigation_marker" -> 0
            "KEY_IS_SIMULATE_ROUTE" -> false
            "KEY_IS_SNAPSHOTS_ENABLED" -> false
            "KEY_IS_INNER_MAP_GUIDE_SEEN" -> false
            "isVoiceMutedKey" -> true
            "KEY_DEBUG_SENTRY_SESSION_REPLAY" -> DeviceCapabilities.isSessionReplayEnabled(if (appBuildConfig.isProduction()) "productionApp" else "", appBuildConfig.debug)
            "KEY_GNSS_INTEGRITY_CHUCKER_DEBUG" -> false
            "KEY_DEBUG_BLOCK_LIVE_GPS" -> false
            "KEY_FORCE_USE_BALAD_LOCATIONS" -> false
            "KEY_PT_ROUTE_WITH_TAXI" -> true
            "KEY_PT_ROUTE_WITH_BUS" -> true
            "KEY_PT_ROUTE_WITH_METRO" -> true
            "KEY_MAP_SHOW_FAVORITES" -> true
            "KEY_MAP_AIR_POLLUTION_VISIBILITY" -> true
            else -> throw IllegalArgumentException("key default value is not defined")
        }
    }

    private fun createDailyAvoidedSetting(key: String) =
        SettingsEntity(key, restrictionPreferenceHelper.isAvoidDailyRestriction)

    private fun createOddEvenAvoidedSetting(key: String) =
        SettingsEntity(key, restrictionPreferenceHelper.isAvoidEvenRestriction)

    private fun createPollutionAvoidedSetting(key: String) =
        SettingsEntity(key, restrictionPreferenceHelper.isAvoidPollutionRestriction)

    /**
     * Maps the stored theme to the string form that saveSetting accepts: DARK reads as "night" and
     * LIGHT as "day", while AUTO and any other theme read as "auto".
     */
    private fun createNightModeSetting(key: String) =
        SettingsEntity(
            key,
            when (navigationPreferenceHelper.getTheme()) {
                NavigationTheme.AUTO -> "auto"
                NavigationTheme.DARK -> "night"
                NavigationTheme.LIGHT -> "day"
                else -> "auto"
            }
        )

    private fun createVoiceVolumeSetting(key: String) =
        SettingsEntity(key, appPreferenceHelper.selectedVoiceVolume)

    private fun createMuteVoiceOnCallSetting(key: String) =
        SettingsEntity(key, appPreferenceHelper.isMuteVoiceOnCall)

    private fun createVoiceIdSetting(key: String) =
        SettingsEntity(key, appPreferenceHelper.selectedVoiceId)

    private fun createIgnoredAlertTypesSetting(key: String) =
        SettingsEntity(key, appPreferenceHelper.ignoredVoiceInstructionTypes)

    /**
     * Traffic, restrictions and favorites visibility are read from the layers store under fixed
     * layer names. saveSetting writes the same names, so the two sets of names must stay in step.
     */
    private fun createTrafficVisibilitySetting(key: String) =
        SettingsEntity(key, layersVisibilityPreferenceHelper.isLayerVisible("traffic"))

    private fun createRestrictionsVisibilitySetting(key: String) =
        SettingsEntity(key, layersVisibilityPreferenceHelper.isLayerVisible("restrictions"))

    private fun createFavoritesVisibilitySetting(key: String) =
        SettingsEntity(key, layersVisibilityPreferenceHelper.isLayerVisible("favorites"))

    /**
     * Unlike the other map visibility flags, this one lives in the app preferences rather than the
     * layers store, and saveSetting writes it there too.
     */
    private fun createAirPollutionVisibilitySetting(key: String) =
        SettingsEntity(key, appPreferenceHelper.isAirPollutionVisibility)

    /**
     * fromCallable defers the preference read until subscription and turns anything thrown there
     * into an error signal. Keys with no branch here, such as "KEY_MAP_ROTATION_ENABLED", go to
     * the generic settings store with the given default.
     */
    private fun <T : Any> createSettingObservable(key: String, defaultValue: T): Single<SettingsEntity<*>> {
        return when (key) {
            "KEY_RESTRICTION_DAILY_AVOIDED" -> Single.fromCallable { createDailyAvoidedSetting(key) }
            "KEY_RESTRICTION_ODD_EVEN_AVOIDED" -> Single.fromCallable { createOddEvenAvoidedSetting(key) }
            "KEY_RESTRICTION_POLLUTION_AVOIDED" -> Single.fromCallable { createPollutionAvoidedSetting(key) }
            "KEY_MAP_NAVIGATION_NIGHT_MODE" -> Single.fromCallable { createNightModeSetting(key) }
            "KEY_SELECTED_VOICE_VOLUME" -> Single.fromCallable { createVoiceVolumeSetting(key) }
            "KEY_MUTE_VOICE_ON_CALL" -> Single.fromCallable { createMuteVoiceOnCallSetting(key) }
            "KEY_SELECTED_VOICE_ID" -> Single.fromCallable { createVoiceIdSetting(key) }
            "KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES" -> Single.fromCallable { createIgnoredAlertTypesSetting(key) }
            "KEY_MAP_SHOW_LIVE_TRAFFIC" -> Single.fromCallable { createTrafficVisibilitySetting(key) }
            "KEY_MAP_SHOW_RESTRICTIONS" -> Single.fromCallable { createRestrictionsVisibilitySetting(key) }
            "KEY_MAP_SHOW_FAVORITES" -> Single.fromCallable { createFavoritesVisibilitySetting(key) }
            "KEY_MAP_AIR_POLLUTION_VISIBILITY" -> Single.fromCallable { createAirPollutionVisibilitySetting(key) }
            else -> Single.fromCallable { createDefaultSetting(key, defaultValue) }
        }
    }

    /**
     * The read happens on whatever thread subscribes, since no scheduler is set here.
     */
    fun getOfflineAreas(): Single<OfflineAreaCollectionResponse> {
        return Single.fromCallable {
            settingsPreferenceHelper.offlineAreaCollection
        }
    }

    /**
     * Nothing is written until the returned Completable is subscribed, so calling this alone
     * stores nothing.
     */
    fun saveOfflineAreas(offlineArea: OfflineAreaCollectionResponse): Completable {
        return Completable.fromAction {
            settingsPreferenceHelper.setOfflineAreaCollection(offlineArea)
        }
    }

    /**
     * An error from any single key, such as a null from the generic store, fails the whole Single,
     * and no partial map is emitted. flatMap may emit results in any order, which is harmless
     * because they end up keyed by name. With the 27 keys in settingKeys, the map holds 27
     * entries.
     */
    fun getAllSettings(): Single<Map<String, Any>> {
        return Single.just(settingKeys)
            .flatMapObservable { keys ->
                Observable.fromIterable(keys)
            }
            .flatMap { key ->
                getSetting(key).toObservable()
            }.toList()
            .map { it.toSettingsMap() }
    }

    /**
     * A null value fails the cast to Any and so fails getAllSettings. If a key repeated, the later
     * entry would replace the earlier one.
     */
    private fun List<SettingsEntity<*>>.toSettingsMap() =
        associateTo(HashMap<String, Any>()) { it.key to (it.value as Any) }

    /**
     * defaultValueOf runs eagerly here, so an unknown key throws straight to the caller instead of
     * producing an error Single.
     */
    fun getSetting(key: String): Single<SettingsEntity<*>> =
        createSettingObservable(key, defaultValueOf(key))

    /**
     * The !! turns a null from the generic store into a NullPointerException. Because this runs
     * inside fromCallable in createSettingObservable, that exception reaches subscribers as an
     * error.
     */
    private fun createDefaultSetting(key: String, defaultValue: Any) =
        settingsPreferenceHelper.getSetting(key, defaultValue)!!

    /**
     * Routes each write to the store its reader uses, so a value saved here comes back from
     * getSetting under the same key. Most branches cast inside fromAction, so a value of the wrong
     * type becomes an error only on subscription. The odd-even and pollution branches cast through
     * saveBooleanSettings instead, and that cast throws as soon as saveSetting is called.
     */
    fun saveSetting(settingsEntity: SettingsEntity<*>): Completable =
        when (settingsEntity.key) {
            "KEY_RESTRICTION_DAILY_AVOIDED" -> Completable.fromAction {
                restrictionPreferenceHelper.isAvoidDailyRestriction = (settingsEntity.value as Boolean)
            }
            "KEY_RESTRICTION_ODD_EVEN_AVOIDED" -> settingsEntity.saveBooleanSettings { value ->
                restrictionPreferenceHelper.isAvoidEvenRestriction =
                    value
            }
            "KEY_RESTRICTION_POLLUTION_AVOIDED" -> settingsEntity.saveBooleanSettings { value ->
                restrictionPreferenceHelper.isAvoidPollutionRestriction =
                    value
            }
            "KEY_MAP_NAVIGATION_NIGHT_MODE" -> Completable.fromAction {
                // A string other than "auto", "night" or "day" is stored as AUTO, so it later
                // reads back as "auto".
                applyNightMode((settingsEntity.value as String))
            }
            "KEY_SELECTED_VOICE_VOLUME" -> Completable.fromAction {
                appPreferenceHelper.selectedVoiceVolume = settingsEntity.value as Int
            }
            "KEY_MUTE_VOICE_ON_CALL" -> Completable.fromAction {
                appPreferenceHelper.isMuteVoiceOnCall = (settingsEntity.value as Boolean)
            }
            "KEY_SELECTED_VOICE_ID" -> Completable.fromAction {
                applyVoiceId(settingsEntity.value as Int)
            }
            "KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES" -> Completable.fromAction {
                // Only the Set type is checked here. The cast to Set<String> is unchecked, so
                // elements that are not strings are not caught at this point.
                val value = (settingsEntity.value as Set<*>)
                appPreferenceHelper.ignoredVoiceInstructionTypes = value as Set<String>
            }
            "KEY_MAP_SHOW_LIVE_TRAFFIC" -> Completable.fromAction {
                layersVisibilityPreferenceHelper.setLayerVisible(
                    "traffic",
                    settingsEntity.value as Boolean
                )
            }
            "KEY_MAP_SHOW_RESTRICTIONS" -> Completable.fromAction {
                layersVisibilityPreferenceHelper.setLayerVisible(
                    "restrictions",
                    settingsEntity.value as Boolean
                )
            }
            "KEY_MAP_SHOW_FAVORITES" -> Completable.fromAction {
                layersVisibilityPreferenceHelper.setLayerVisible(
                    "favorites",
                    settingsEntity.value as Boolean
                )
            }
            "KEY_MAP_AIR_POLLUTION_VISIBILITY" -> Completable.fromAction {
                appPreferenceHelper.isAirPollutionVisibility = settingsEntity.value as Boolean
            }
            else -> Completable.fromAction {
                settingsPreferenceHelper.saveSetting(settingsEntity)
            }
        }

    private fun applyVoiceId(selectedVoiceId: Int) {
        appPreferenceHelper.selectedVoiceId = selectedVoiceId
    }

    /**
     * Reverses createNightModeSetting: "night" becomes DARK and "day" becomes LIGHT. "auto" and
     * any unrecognized string, such as "dark", fall back to AUTO.
     */
    private fun applyNightMode(selectedNightMode: String) {
        val theme = when (selectedNightMode) {
            "auto" -> NavigationTheme.AUTO
            "night" -> NavigationTheme.DARK
            "day" -> NavigationTheme.LIGHT
            else -> NavigationTheme.AUTO
        }
        navigationPreferenceHelper.setTheme(theme)
    }

    // The value is cast right away; the setting itself is written on subscription.
    private fun SettingsEntity<*>.saveBooleanSettings(applySetting: (Boolean) -> Unit): Completable {
        val booleanValue = value as Boolean
        return Completable.fromAction { applySetting(booleanValue) }
    }

    /**
     * The getter builds a new list on each access, so a caller that changes one copy does not
     * change the keys getAllSettings reads later. Every entry must also have a branch in
     * defaultValueOf, and all 27 currently do.
     */
    val settingKeys: List<String>
        get() = mutableListOf(
            "KEY_RESTRICTION_DAILY_AVOIDED",
            "KEY_RESTRICTION_ODD_EVEN_AVOIDED",
            "KEY_RESTRICTION_POLLUTION_AVOIDED",
            "KEY_MAP_SHOW_RESTRICTIONS",
            "KEY_MAP_ROTATION_ENABLED",
            "KEY_MAP_SCALE_ENABLED",
            "KEY_MAP_SHOW_LIVE_TRAFFIC",
            "KEY_MAP_NAVIGATION_NIGHT_MODE",
            "KEY_MAP_SHOW_FAVORITES",
            "isVoiceMutedKey",
            "KEY_SELECTED_VOICE_VOLUME",
            "KEY_MUTE_VOICE_ON_CALL",
            "KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES",
            "key_navigation_marker",
            "KEY_IS_SNAPSHOTS_ENABLED",
            "KEY_IS_INNER_MAP_GUIDE_SEEN",
            "KEY_IS_SIMULATE_ROUTE",
            "KEY_DEBUG_BLOCK_LIVE_GPS",
            "KEY_GNSS_INTEGRITY_CHUCKER_DEBUG",
            "KEY_FORCE_USE_BALAD_LOCATIONS",
            "KEY_NAV_SENSOR_CAPTURE_ENABLED",
            "KEY_DEBUG_SENTRY_SESSION_REPLAY",
            "KEY_SELECTED_VOICE_ID",
            "KEY_PT_ROUTE_WITH_TAXI",
            "KEY_PT_ROUTE_WITH_BUS",
            "KEY_PT_ROUTE_WITH_METRO",
            "KEY_MAP_AIR_POLLUTION_VISIBILITY"
        )
}
