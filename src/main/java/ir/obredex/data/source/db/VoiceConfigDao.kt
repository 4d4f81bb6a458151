/*
 * Declares VoiceConfig access: RxJava Single reads by id and of all rows, plus plain bulk insert,
 * update and delete-all.
 */
package ir.obredex.data.source.db

import io.reactivex.Single
import voiceconfig.VoiceConfig

interface VoiceConfigDao {

    fun getById(id: Int): Single<VoiceConfig>

    fun observeAll(): Single<List<VoiceConfig>>

    fun insertAll(voices: List<VoiceConfig>): LongArray

    fun updateAll(voices: List<VoiceConfig>): Boolean

    fun deleteAll()
}
