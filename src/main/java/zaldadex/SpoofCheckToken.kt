package zaldadex

/**
 * Identifies one spoofing check: its sequence number and the session generation it was issued in.
 */
data class SpoofCheckToken(
    val sequence: Long,
    val generation: Long,
)
