/*
 * Maps an action string to a ReportSource: "t" gives UPVOTE, "f" gives DOWNVOTE, and any other
 * string gives null.
 */
@file:JvmName("NavigationSendReportRequestKt")

package ir.obredex.domain.entity.lanrato

fun String.mapActionToSource(): ReportSource? {
    return when (this) {
        "t" -> ReportSource.UPVOTE
        "f" -> ReportSource.DOWNVOTE
        else -> null
    }
}
