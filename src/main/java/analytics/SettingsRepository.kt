/*
 * Declares Rx access to settings: keys, single entries, a key-to-value map, the raw response and
 * restriction settings, plus save and update calls that return Completable.
 */
package analytics

import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.RestrictionSettingsEntity
import ir.obredex.domain.entity.settings.SettingsEntity
import ir.obredex.domain.entity.settings.SettingsResponse

interface SettingsRepository {
    /**
     * Takes setting strings rather than SettingsEntity values, together with a forceUpload flag.
     */
    fun updateSettings(settingsList: List<String>, forceUpload: Boolean): Completable
    fun getSettingKeys(): Single<List<String>>
    fun getSetting(key: String): Single<SettingsEntity<*>>
    fun saveSettings(settings: List<SettingsEntity<*>>): Completable
    fun getRestrictionSettings(): Single<RestrictionSettingsEntity>
    fun getSettingsMap(): Single<Map<String, Any>>
    fun getSettingsResponse(): Single<SettingsResponse>
}
