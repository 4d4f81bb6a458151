/*
 * Closed set of three constants, USER, UPVOTE and DOWNVOTE, with ordinals zero to two.
 */
package ir.obredex.domain.entity.lanrato

enum class ReportSource {
    USER,
    UPVOTE,
    DOWNVOTE
}
