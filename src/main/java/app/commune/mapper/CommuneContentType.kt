/*
 * Maps each message content kind to the string tag stored in message DTOs, and parses a tag back;
 * unknown tags throw IllegalStateException.
 */
package app.commune.mapper

enum class CommuneContentType(val type: String) {
    COMMUNE_CONTENT_TEXT("text"),
    COMMUNE_CONTENT_NOT_SUPPORTED("not_supported"),
    ;

    companion object {
        fun fromType(type: String): CommuneContentType = when (type) {
            COMMUNE_CONTENT_TEXT.type -> COMMUNE_CONTENT_TEXT
            COMMUNE_CONTENT_NOT_SUPPORTED.type -> COMMUNE_CONTENT_NOT_SUPPORTED
            else -> error("$type is not supported")
        }
    }
}
