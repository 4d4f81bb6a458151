/*
 * Enum whose single constant supplies the source string for chat.
 */
package app.analytics

enum class ChatSource(val source: String) {
    ChatMessages(source = "chat-messages")
}
