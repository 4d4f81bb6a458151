/*
 * Settings contract over RxJava: read settings as a map, a response, a key list, one entry by id,
 * or restriction settings; write a list of entries, or set one enabled value for many keys at
 * once.
 */
package app.data.repository

import io.reactivex.Completable
import io.reactivex.Single
import ir.obredex.domain.entity.RestrictionSettingsEntity
import ir.obredex.domain.entity.settings.SettingsEntity
import ir.obredex.domain.entity.settings.SettingsResponse

interface SettingsRepository {

    fun getSettingsMap(): Single<Map<String, Any>>

    fun getSettings(): Single<SettingsResponse>

    /**
     * The star projection lets entries of different value types sit in one list.
     */
    fun saveSettings(settings: List<SettingsEntity<*>>): Completable

    fun updateSettings(settingKeys: List<String>, isEnabled: Boolean): Completable

    fun getSettingKeys(): Single<List<String>>

    fun getSetting(id: String): Single<SettingsEntity<*>>

    fun getRestrictionSettings(): Single<RestrictionSettingsEntity>

}
