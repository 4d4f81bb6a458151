/*
 * Builds a session name from a timestamp, a sanitized id, or "unknown" when the id is null or
 * blank, and a suffix.
 */
package app.capture

fun buildFileName(navigationSessionId: String?, timestamp: String, uniqueSuffix: String): String {
    val safeId = navigationSessionId
        ?.replace(Regex("[^A-Za-z0-9_-]"), "_")
        ?.takeIf { it.isNotBlank() }
        ?: "unknown"
    return "${timestamp}_${safeId}_${uniqueSuffix}"
}
