/*
 * Maps voice configurations between the VoiceConfig model and the stored VoiceConfigEntity in both
 * directions, and can also copy an entity with a new files path. Fields map across under different
 * names, such as major to id and minor to version, so both directions must change together.
 */
package app.data.mapper

import app.reports.AppLogger
import ir.obredex.domain.entity.config.VoiceConfigEntity
import voiceconfig.VoiceConfig

class VoiceConfigMapper {
    /**
     * A null value is logged as an error with the field name and voice id, then replaced by an
     * empty string so the entity can still be built.
     */
    private fun stringOrEmpty(value: String?, fieldName: String, id: Int): String {
        if (value == null) {
            AppLogger.getInstance().logError(IllegalStateException("$fieldName was null for voiceId=$id; using empty string"))
        }
        return value.orEmpty()
    }

    fun toVoiceConfigs(entities: List<VoiceConfigEntity>): List<VoiceConfig> {
        return entities.map { entity -> toVoiceConfig(entity) }
    }

    /**
     * The entity's filePath has no place in VoiceConfig and is dropped.
     */
    fun toVoiceConfig(entity: VoiceConfigEntity): VoiceConfig {
        return VoiceConfig(
            minor = entity.version,
            major = entity.id,
            description = entity.language,
            label = entity.link,
            length = entity.length,
            type = entity.type,
            gender = entity.gender,
            style = entity.name
        )
    }

    fun toVoiceConfigEntity(voiceConfig: VoiceConfig, version: Int, filesPath: String): VoiceConfigEntity {
        return VoiceConfigEntity(
            version = version,
            language = stringOrEmpty(voiceConfig.description, "VoiceConfig.language", voiceConfig.major),
            link = stringOrEmpty(voiceConfig.label, "VoiceConfig.link", voiceConfig.major),
            id = voiceConfig.major,
            length = voiceConfig.length,
            type = voiceConfig.type,
            gender = voiceConfig.gender,
            name = stringOrEmpty(voiceConfig.style, "VoiceConfig.name", voiceConfig.major),
            filePath = filesPath
        )
    }

    fun toVoiceConfigEntities(voiceConfigs: List<VoiceConfig>): List<VoiceConfigEntity> {
        // Each config's minor becomes the version, and the files path is left empty. withFilesPath
        // returns a copy with a path set.
        return voiceConfigs.map { toVoiceConfigEntity(it, it.minor, "") }
    }

    fun withFilesPath(entity: VoiceConfigEntity, path: String): VoiceConfigEntity {
        return VoiceConfigEntity(
            version = entity.version,
            language = entity.language,
            link = entity.link,
            id = entity.id,
            length = entity.length,
            type = entity.type,
            gender = entity.gender,
            name = entity.name,
            filePath = path
        )
    }
}
