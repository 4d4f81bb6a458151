/*
 * Turns an intent into a conversation deep link when the data URI path has exactly three segments,
 * chat, conversation and an id.
 */
package ir.obredex.domain.entity.deeplink

import android.content.Intent

class CommuneConversationDeepLinkEntity(val conversationId: String) : DeepLinkEntity() {

    companion object {
        fun tryToParse(intent: Intent): CommuneConversationDeepLinkEntity? {
            val data = intent.data ?: return null
            val pathSegments = data.pathSegments
            // Path /chat/conversation/abc123 gives conversationId abc123; any other prefix or
            // segment count returns null.
            if (pathSegments.size == 3 && pathSegments[0] == "chat" && pathSegments[1] == "conversation") {
                return CommuneConversationDeepLinkEntity(
                    pathSegments[2] ?: return null
                )
            }
            return null
        }
    }
}
