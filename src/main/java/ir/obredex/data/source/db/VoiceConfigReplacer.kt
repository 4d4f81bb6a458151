/*
 * Replaces stored voice configs by deleting all rows, then inserting the given list; returns true
 * whatever the insert returns.
 */
package ir.obredex.data.source.db

import voiceconfig.VoiceConfig

object VoiceConfigReplacer {
    @JvmStatic
    fun replaceVoiceConfigs(voiceConfigDao: VoiceConfigDao, voiceConfigs: List<VoiceConfig>): Boolean {
        voiceConfigDao.deleteAll()
        voiceConfigDao.insertAll(voiceConfigs)
        return true
    }
}
