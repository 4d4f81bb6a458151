/*
 * Turns an incoming Intent's data URI path into a DeepLink with a command, a target and an
 * optional argument. The second path segment becomes Open only when it is exactly "open", and any
 * unlisted third segment maps to Unknown. A null intent, data or path, or any exception while
 * reading segments, makes parse return null, with the exception printed.
 */
package deeplink

import android.content.Intent

class DeepLink(
    val command: DeepLinkCommand,
    val key: DeepLinkTarget,
    private val argument: String?
) {
    enum class DeepLinkCommand {
        Open,
        Unknown
    }

    companion object DeepLinkParser {

        // The path is read as /<command>/<target>[/<argument>]
        fun parse(intent: Intent?): DeepLink? {
            try {
                if (intent != null && intent.data != null && intent.data!!.path != null) {
                    // For "/open/marker/abc" this gives ["", "open", "marker", "abc"], since the
                    // leading slash yields an empty first piece; "/open" gives only two pieces, so
                    // segments[2] throws and parse returns null.
                    val segments = intent.data!!.path!!.split("/")
                    return DeepLink(
                        if (segments[1] == "open") DeepLinkCommand.Open else DeepLinkCommand.Unknown,
                        when (segments[2]) {
                            "main" -> DeepLinkTarget.Main
                            "voice-assistant" -> DeepLinkTarget.VoiceAssistant
                            "select-voice-assistant" -> DeepLinkTarget.SelectVoiceAssistant
                            "marker" -> DeepLinkTarget.Marker
                            "map" -> DeepLinkTarget.Map
                            "offline-map" -> DeepLinkTarget.OfflineMap
                            "restrictions" -> DeepLinkTarget.Restrictions
                            else -> DeepLinkTarget.Unknown
                        },
                        segments.getOrNull(3)
                    )
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return null
        }
    }

    enum class DeepLinkTarget {
        Main,
        VoiceAssistant,
        SelectVoiceAssistant,
        Marker,
        Map,
        OfflineMap,
        Restrictions,
        Unknown
    }
}
