/*
 * Turns an Intent's data path into a command, a target screen, an optional argument and a
 * highlight flag.
 */
package app.settings

import android.content.Intent

class DeepLink(
    val command : Action2,
    val key: Target,
    private val argument : String?,
    val isHighlight: Boolean
) {
    enum class Target {
        Main,
        VoiceAssistant,
        SelectVoiceAssistant,
        Marker,
        Map,
        OfflineMap,
        Restrictions,

        Unknown
    }

    enum class Action2 {
        Open,

        Unknown
    }

    companion object {
        fun parse(intent: Intent?): DeepLink? {
            return try {
                // For "/open/main" the split gives ["", "open", "main"], so the command is at
                // index 1, the target at 2 and the argument at 3.
                val data = intent?.data?.path
                val list = data?.split("/") ?: return null
                val command = if (list[1] == "open") { Action2.Open } else { Action2.Unknown }
                val target = when (list[2]) {
                    "main" -> { Target.Main }
                    "voice-assistant" -> { Target.VoiceAssistant }
                    "select-voice-assistant" -> { Target.SelectVoiceAssistant }
                    "marker" -> { Target.Marker }
                    "map" -> { Target.Map }
                    "offline-map" -> { Target.OfflineMap }
                    "restrictions" -> { Target.Restrictions }

                    else -> { Target.Unknown }
                }
                val argument = list.getOrNull(3)
                // Only open/main with the query parameter highlight=navigation-continuity sets the
                // flag.
                val isHighlight = if (command == Action2.Open && target == Target.Main) {
                    intent?.data?.getQueryParameter("highlight") == "navigation-continuity"
                } else { false }

                DeepLink(command, target, argument, isHighlight)
            } catch (e: Throwable) {
                e.printStackTrace()

                null
            }
        }
    }
}
