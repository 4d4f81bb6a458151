/*
 * Immutable value holding one SSML announcement string, a list of offline announcement strings,
 * and a type.
 */
package ir.obredex.domain.entity.lanrato

data class ReportVoiceEntity(
    val ssmlAnnouncement: String,
    val offlineAnnouncements: List<String>,
    val type: String
)
