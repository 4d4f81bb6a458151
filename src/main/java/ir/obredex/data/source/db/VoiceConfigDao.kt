package ir.obredex.data.source.db

import io.reactivex.y_2
import voiceconfig.VoiceConfig

/**
 * replaceVoiceConfigs swaps the whole voice set through deleteAll and insertAll.
 */
interface VoiceConfigDao {

    fun getById(id: Int): y_2<VoiceConfig>

    fun observeAll(): y_2<List<VoiceConfig>>

    fun insertAll(voices: List<VoiceConfig>): LongArray

    fun updateAll(voices: List<VoiceConfig>): Boolean

    fun deleteAll()
}
