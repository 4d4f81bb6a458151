package androidauto

import ir.obredex.domain.entity.config.VoiceInstructionType

/**
 * The car's voice button: all voice, alerts only (instructions ignored) or muted; each tap moves to
 * the next.
 */
enum class VoiceMode {
    ENABLED,
    ALERTS_ONLY,
    DISABLED;

    fun next(): VoiceMode = entries[(ordinal + 1) % entries.size]

    companion object {
        fun fromSettings(isMuted: Boolean, ignoredAlerts: Set<String>): VoiceMode = when {
            isMuted -> DISABLED
            VoiceInstructionType.instruction.voiceInstructionType in ignoredAlerts -> ALERTS_ONLY
            else -> ENABLED
        }
    }
}
