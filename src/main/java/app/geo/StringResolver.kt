/*
 * Declares the string lookups view models need: turning Int ids into text, formatting with
 * arguments, mapping exceptions to error messages and titling voice configs.
 */
package app.geo

import ir.obredex.domain.entity.config.VoiceConfigEntity

interface StringResolver {
    fun errorMessage(exception: Exception?): String

    fun formatString(format: Int, vararg formatArgs: Any?): String

    fun resolveString(res: Int): String

    fun getString(res: Int): String

    fun resolveResource(resourceId: Int): String

    fun voiceTitle(voiceConfig: VoiceConfigEntity): String
    fun voiceSubtitle(voiceConfig: VoiceConfigEntity): String
}
